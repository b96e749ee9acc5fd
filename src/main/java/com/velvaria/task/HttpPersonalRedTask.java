/*
 * Logs the response text with a "..." prefix, then parses it as a JSON object without keeping any
 * field; text that is not a JSON object prints a stack trace.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPersonalRedTask extends HttpDataConnet{
	
	public HttpPersonalRedTask(Handler handler, int connect_id) {
		super(handler, connect_id);
	}

	@Override
	public void responDataParse(Object... param) {

		String info = (String) param[1];
		try {
			Log.i("dsagtttbyhuji", "..."+info);
			JSONObject json = new JSONObject(info);
			if (json != null && !json.equals("[]")) {

				
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

}
