package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the verification code sent to a mobile number. On success (error "0") the reply carries
 * the token that allows the password to be reset.
 */
public class HttpPassportVerifycodeTask extends HttpTask {

	public HttpPassportVerifycodeTask(Handler handler, int what) {
		super(handler, what);
	}

	private String error = "";
	private String message = "";
	private String resetToken = "";

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public String getResetToken() {
		return resetToken;
	}

	@Override
	public void responDataParse(Object... respon) {
		// The response body is expected as a String at index 1.
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);
			error = jsonObj.optString("error");
			message = jsonObj.optString("message");
			resetToken = jsonObj.optString("resetToken");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
