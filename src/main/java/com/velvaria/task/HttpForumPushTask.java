/*
 * Parses a recommended-threads response with org.json. It stores error, message and the raw
 * pushedThreads string, then converts pushedThreads into the ForumPush list. HttpDataConnet calls
 * responDataParse with the body as the second argument.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.ForumPush;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**网络--推荐帖子
 * 
 *
 */
public class HttpForumPushTask extends HttpDataConnet {

	/**
	 * Raw pushedThreads JSON text, kept beside the parsed forumPush list.
	 */
	String pushedThreads = "";
	private String error = "";// 错误号
	private String message = "";// 提示语
	/**
	 * Starts empty, so the getter gives an empty list before any response.
	 */
	private ArrayList<ForumPush> forumPush = new ArrayList<ForumPush>();
	
	public HttpForumPushTask(Handler mHandler, int cmdId) {
		super(mHandler, cmdId);
	}


	public String getPushedThreads() {
		return pushedThreads;
	}


	public void setPushedThreads(String pushedThreads) {
		this.pushedThreads = pushedThreads;
	}


	public String getError() {
		return error;
	}


	public void setError(String error) {
		this.error = error;
	}


	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public ArrayList<ForumPush> getForumPush() {
		return forumPush;
	}


	public void setForumPush(ArrayList<ForumPush> forumPush) {
		this.forumPush = forumPush;
	}


	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);//根据字符创建一个json对象
			if (json != null && !json.equals("[]")) {
				// A missing error, message or pushedThreads key throws here, and forumPush keeps
				// its previous contents.
				error = json.getString("error");
				message = json.getString("message");
				pushedThreads = json.getString("pushedThreads");
				// The list is replaced only after every key above was read.
				forumPush = ForumPush.parse(pushedThreads);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
