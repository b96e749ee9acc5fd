/*
 * Pulls reply_post_id out of a JSON object response and keeps it for the getter; read it only
 * after responDataParse has run, because it starts as null.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 论坛话题评论接口
 */
public class ForumTopicCommentTask extends HttpDataConnet{

	String reply_post_id;
	
	public ForumTopicCommentTask(Handler handler, int connect_id) {
		super(handler, connect_id);
	}

	public String getReply_post_id() {
	
		return reply_post_id;
	}

	public void setReply_post_id(String reply_post_id) {
	
		this.reply_post_id = reply_post_id;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {

			JSONObject json = new JSONObject(info);
			if (json != null && !json.equals("[]")) {

				// A missing key throws before the assignment, so the previous value stays and the
				// stack trace is printed.
				reply_post_id = json.getString("reply_post_id");
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
