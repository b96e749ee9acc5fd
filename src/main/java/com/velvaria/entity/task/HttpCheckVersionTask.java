/*
 * Parses a version-check response into error, message, the raw params text and a SystemParams
 * object built from that text. responDataParse reads the body from its second argument, and
 * callers then read the results through the getters.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.SystemParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCheckVersionTask extends HttpTask {
	public HttpCheckVersionTask(Handler handler, int what) {
		super(handler, what);
	}

	/**
	 * Stays null until a response containing error, message and params has been parsed.
	 */
	SystemParams systemParams;
	String error = "";
	String message = "";
	String params = "";

	public SystemParams getSystemParams() {
		return systemParams;
	}

	public void setSystemParams(SystemParams systemParams) {
		this.systemParams = systemParams;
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

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	@Override
	public void responDataParse(Object... respon) {
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);

			if (jsonObj != null && !jsonObj.equals("[]")) {
				error = jsonObj.getString("error");
				message = jsonObj.getString("message");
				// params is kept as raw text and also parsed into systemParams. If any of the
				// three getString calls throws, systemParams keeps its previous value.
				params = jsonObj.getString("params");
				systemParams = SystemParams.parse(params);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
