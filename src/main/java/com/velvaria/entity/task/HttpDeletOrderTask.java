/*
 * Parses the reply of an order delete: responDataParse reads the JSON body text from its second
 * argument and keeps the "result" value for getResult.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes the selected orders. The reply's "result" reads "true" when the delete succeeded.
 */
public class HttpDeletOrderTask extends HttpTask {

	public HttpDeletOrderTask(Handler handler, int what) {
		super(handler, what);
	}

	/**
	 * Stays empty until a reply is parsed, and keeps its last value when the body is not valid
	 * JSON.
	 */
	private String result = "";

	public String getResult() {
		return result;
	}

	@Override
	public void responDataParse(Object... respon) {
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);
			result = jsonObj.optString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
