/*
 * Parses a hotel comment response by storing error, message and the raw "comments" text, then
 * refilling commentsList through HotelComments.parse. The list instance stays the same and is
 * cleared before each refill, so references from getCommentsList stay current.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HotelComments;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: HttpHotelCommentTask Description: 酒店详情，酒店评论
 * 
 */
public class HttpHotelCommentTask extends HttpDataConnet {

	/**
	 * Raw JSON text of the "comments" key, passed to HotelComments.parse.
	 */
	String comments = "";

	String error = "";

	String message = "";// 返回给前端的错误提示文字
	private ArrayList<HotelComments> commentsList = new ArrayList<HotelComments>();

	public HttpHotelCommentTask(Handler h, int cmd) {
		super(h, cmd);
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
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			error = json.getString("error");
			message = json.getString("message");
			comments = json.getString("comments");
			// Clearing happens only after all three keys are read, so a missing key throws before
			// this point and the old comments remain.
			commentsList.clear();
			// HotelComments.parse fills the cleared list it is given instead of returning a new
			// one.
			HotelComments.parse(comments, commentsList);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
