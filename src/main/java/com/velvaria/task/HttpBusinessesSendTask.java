/*
 * Logs the raw response text under a fixed tag, then parses it as a JSON object without keeping
 * any field; text that is not a JSON object prints a stack trace.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/*****
 * 商家详情--送商家接口
 */
public class HttpBusinessesSendTask extends HttpDataConnet{

	public HttpBusinessesSendTask(Handler handler, int connect_id) {
		super(handler, connect_id);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		Log.i("iiiiiiiii", "-->"+info);
		try {

			JSONObject json = new JSONObject(info);
			if (json != null && !json.equals("[]")) {

				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

}
