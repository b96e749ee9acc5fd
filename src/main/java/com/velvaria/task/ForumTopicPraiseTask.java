/*
 * Parses a JSON object response and stores its operation and ups values as strings for the
 * getters; both stay null until a response with those keys is parsed.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 论坛话题点赞接口
 */
public class ForumTopicPraiseTask extends HttpDataConnet {

	String operation;
	String ups;

	public ForumTopicPraiseTask(Handler handler, int connect_id) {
		super(handler, connect_id);
	}

	public String getOperation() {
	
		return operation;
	}

	public void setOperation(String operation) {
	
		this.operation = operation;
	}

	public String getUps() {
	
		return ups;
	}

	public void setUps(String ups) {
	
		this.ups = ups;
	}

	@Override
	public void responDataParse(Object... param) {

		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			if (json != null && !json.equals("[]")) {

				// Order matters: if ups is missing, operation is already updated while ups keeps
				// its old value.
				operation = json.getString("operation");
				ups = json.getString("ups");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
