/*
 * Parses a response listing forums into ForumAll objects. It keeps error, message and the raw
 * forums text alongside the parsed list for the getters.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ForumAll;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpForumAllTask extends HttpTask{

	public HttpForumAllTask(Handler handler, int what) {
		super(handler, what);
	}
	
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

	/**
	 * Raw JSON text of the forums field. forumAll is derived from it on each parse.
	 */
	String forums = "";
	private String error="";
	private String message="";
	private ArrayList<ForumAll> forumAll=new ArrayList<ForumAll>();
	
	
	
	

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

	@Override
	public void responDataParse(Object... respon) {
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);

			if (jsonObj != null && !jsonObj.equals("[]"))
			{
				// A missing key throws JSONException, which is caught below. So forumAll is
				// replaced only when error, message and forums are all present.
				error = jsonObj.getString("error");
				message = jsonObj.getString("message");
				forums=jsonObj.getString("forums");
				// ForumAll.parse returns a new list, which replaces the old one instead of being
				// merged into it.
				forumAll=ForumAll.parse(forums);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
