/*
 * Reads the reply text in param[1] as JSON; missing error or message fields become empty strings.
 */
package com.velvaria.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.velvaria.entity.UserData;
import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in and sign-up: keeps the reply's error and message and, when it carries one, the signed-in
 * member ("member") as UserData.
 */
public class HttpUserLoginTask extends HttpDataConnet {

	private String error = "";

	private String message = "";

	private UserData userData;

	public HttpUserLoginTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public UserData getUserData() {
		return userData;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			error = json.optString("error");
			message = json.optString("message");
			// Without a "member" object, userData keeps its earlier value, which is null before
			// any successful parse.
			JSONObject member = json.optJSONObject("member");
			if (member != null) {
				userData = new Gson().fromJson(member.toString(), UserData.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
