package com.velvaria.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Books a consultation (mobile, contact name, verification code, city); the reply's message is
 * what the page shows.
 */
public class HttpPersonalYuyueTask extends HttpDataConnet {

	private String error = "";

	private String resultMsg = "";

	public HttpPersonalYuyueTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	public String getError() {
		return error;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			error = json.optString("error");
			resultMsg = json.optString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
