/*
 * Parses a forum sub-board list response with org.json. It stores error, message and the raw
 * forums string, then converts forums into the ForumAll list. HttpDataConnet passes the body as
 * the second argument.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.ForumAll;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**网络--论坛三级子版
 * 
 *
 */
public class HttpForumAllTask extends HttpDataConnet {

	/**
	 * Raw forums JSON text, kept beside the parsed forumAll list.
	 */
	String forums = "";
	private String error = "";// 错误号
	private String message = "";// 提示语
	/**
	 * Starts empty and is replaced only when all three keys parse.
	 */
	private ArrayList<ForumAll> forumAll = new ArrayList<ForumAll>();
	
	
	public ArrayList<ForumAll> getForumAll() {
		return forumAll;
	}


	public void setForumAll(ArrayList<ForumAll> forumAll) {
		this.forumAll = forumAll;
	}

	public String getForums() {
		return forums;
	}

	public void setForums(String forums) {
		this.forums = forums;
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

	public HttpForumAllTask(Handler mHandler, int cmdId) {
		super(mHandler, cmdId);
	}


	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);//根据字符创建一个json对象
			if (json != null && !json.equals("[]")) {
				// A missing error, message or forums key throws here, and forumAll keeps its
				// previous contents.
				error = json.getString("error");
				message = json.getString("message");
				forums = json.getString("forums");
				// The list is built from the forums string read just above.
				forumAll = ForumAll.parse(forums);
			}
		} catch (JSONException e) {
			// The exception is printed and not rethrown, so the caller only sees unchanged fields.
			e.printStackTrace();
		}
	}
}
