/*
 * Collects message, error, order number and immediate from a JSON object response into string
 * fields that start empty and are exposed through getters.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 酒店详情页
 */
public class HttpHotelPayTask extends HttpDataConnet {

	String message = "";
	String error = "";
	String order_number = "";
	String immediate = "";
	
	public HttpHotelPayTask(Handler handler, int connect_id) {

		super(handler, connect_id);

	}
	
	public String getMessage() {
	
		return message;
	}

	public void setMessage(String message) {
	
		this.message = message;
	}

	public String getError() {
	
		return error;
	}

	public void setError(String error) {
	
		this.error = error;
	}

	public String getOrder_number() {
	
		return order_number;
	}

	public void setOrder_number(String order_number) {
	
		this.order_number = order_number;
	}

	public String getImmediate() {
	
		return immediate;
	}

	public void setImmediate(String immediate) {
	
		this.immediate = immediate;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {

			JSONObject json = new JSONObject(info);
			if (json != null && !json.equals("[]")) {
				// Keys are read in order: {"message":"ok","error":"0"} updates message and error,
				// then throws at order_no, leaving order_number and immediate unchanged.
				message = json.getString("message");
				error = json.getString("error");
				order_number = json.getString("order_no"); 
				immediate = json.getString("immediate");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
