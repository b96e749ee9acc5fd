/*
 * HttpDataConnet subclass that stores nothing from its response; parsing the second parameter as a
 * JSON object has a visible effect only when the text is not one, printing a stack trace.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/*****
 * 商家详情--预约接口
 */
public class HttpBusinessesReservationTask  extends HttpDataConnet{

	public HttpBusinessesReservationTask(Handler handler, int connect_id) {
		super(handler, connect_id);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {

			JSONObject json = new JSONObject(info);
			if (json != null && !json.equals("[]")) {

				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

}
