/*
 * Parses a response of pushed threads into ForumPush objects. It keeps error, message and the raw
 * pushedThreads text beside the parsed list. responDataParse reads the body from its second
 * argument, and the getters return the results afterward.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ForumPush;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpForumPushTask extends HttpTask{

	public HttpForumPushTask(Handler handler, int what) {
		super(handler, what);
	}

	/**
	 * Raw JSON text of the pushedThreads field. forumPush is derived from it.
	 */
	String pushedThreads = "";

	public String getPushedThreads() {
		return pushedThreads;
	}

	public void setPushedThreads(String pushedThreads) {
		this.pushedThreads = pushedThreads;
	}
	
	private String error="";
	private String message="";
	/**
	 * Starts empty so that a caller reading it before a response gets an empty list.
	 */
	private ArrayList<ForumPush> forumPush =new ArrayList<ForumPush>();
	
	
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
	public void responDataParse(Object... respon) {

		
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);

			if (jsonObj != null && !jsonObj.equals("[]")) 
			{
				// Keys are read in order, and the first missing one throws JSONException, which
				// the catch prints. forumPush is replaced only after all three reads succeed.
				error = jsonObj.getString("error");
				message = jsonObj.getString("message");
				pushedThreads=jsonObj.getString("pushedThreads");
				// ForumPush.parse returns a fresh list that replaces the previous one.
				forumPush=ForumPush.parse(pushedThreads);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
