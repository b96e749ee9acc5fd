/*
 * Parses a hotel comment response into error and message strings plus a list of HotelComments
 * built from the "comments" text.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HotelComments;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店的评论
 * 
 */	
public class HttpHotelCommentTask extends HttpTask{
	String comments = "";
	String error = "";
	String message = "";
	/**
	 * This one list object lasts for the task's life unless setCommentsList swaps it, so a view
	 * holding it sees each new parse.
	 */
	private ArrayList<HotelComments> commentsList = new ArrayList<HotelComments>();
	
	public HttpHotelCommentTask(Handler handler, int what) {
		super(handler, what);
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

	public ArrayList<HotelComments> getCommentsList() {
		return commentsList;
	}

	public void setCommentsList(ArrayList<HotelComments> commentsList) {
		this.commentsList = commentsList;
	}

	@Override
	public void responDataParse(Object... objs) {
		String jsonData = (String) objs[1];
		try {
			JSONObject commentobj = new JSONObject(jsonData);
			error = commentobj.getString("error");
			message = commentobj.getString("message");
			comments = commentobj.getString("comments");
			
			// Clearing comes after all three keys are read, so a response missing any of them
			// throws first and leaves the previous comments in place; on success the list holds
			// only this response's comments.
			commentsList.clear();
			HotelComments.parse(comments, commentsList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
