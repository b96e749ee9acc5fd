package com.velvaria.task;

import android.content.Context;
import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to text a verification code to a mobile number; the reply's error and message
 * are kept for the handler.
 */
public class HttpVerficationCodeTask extends HttpDataConnet {

	private String error = "";

	private String message = "";

	public HttpVerficationCodeTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public void setmContext(Context context) {
		setContext(context);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			error = json.optString("error");
			message = json.optString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
