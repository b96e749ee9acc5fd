/*
 * Parses a hall comment response: the top-level "error" and "message" strings are kept as fields,
 * and the "comment" object is handed to the one HallComment instance, which callers read through
 * getCommentsList.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HallComment;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHallCommentTask extends HttpTask{
	String comment = "";
	String error = "";
	String message = "";
	private HallComment commentsList = new HallComment();
	
	public HttpHallCommentTask(Handler handler, int what) {
		super(handler, what);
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
	public void responDataParse(Object... objs) {
		String jsonData = (String) objs[1];
		try {
			JSONObject commentobj = new JSONObject(jsonData);
			error = commentobj.getString("error");
			message = commentobj.getString("message");
			// getString returns the nested object as JSON text, which is then parsed again into a
			// JSONObject; if "comment" is missing, error and message are already updated while
			// commentsList keeps its previous data.
			comment = commentobj.getString("comment");
			commentsList.parseJsonData(new JSONObject(comment));		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
