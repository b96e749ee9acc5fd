/*
 * Parses a hall-comment response: it stores error and message, then reads the "comment" value,
 * which must itself be a JSON object, and passes it to the HallComment held in commentsList. The
 * same HallComment instance is filled on every parse rather than being replaced.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HallComment;
import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: HttpHallCommentTask Description: 酒店详情，大厅评论
 * 
 */
public class HttpHallCommentTask extends HttpDataConnet {

	/**
	 * Raw JSON text of the "comment" object, re-parsed in responDataParse.
	 */
	String comment = "";

	String error = "";

	String message = "";// 返回给前端的错误提示文字
	private HallComment commentsList = new HallComment();

	public HttpHallCommentTask(Handler h, int cmd) {
		super(h, cmd);
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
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

	public HallComment getCommentsList() {
		return commentsList;
	}

	public void setCommentsList(HallComment commentsList) {
		this.commentsList = commentsList;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			error = json.getString("error");
			message = json.getString("message");
			comment = json.getString("comment");
			// comment is parsed a second time as a JSONObject, so an array or plain string under
			// "comment" throws JSONException here, after error and message are already set.
			commentsList.parseJsonData(new JSONObject(comment));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
