/*
 * Reads yuyuelook, error and message from a JSON object response into string fields that start
 * empty, for callers to read through the getters.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店详情页--预约操作
 */
public class HttpYuYueStoreTask extends HttpDataConnet{
	
	String yuyuelook = "";
	
	String error = "";
	
	String message = "";
	
	
	
	public HttpYuYueStoreTask(Handler handler, int connect_id) {

		super(handler, connect_id);
	}



	public String getYuyuelook() {
	
		return yuyuelook;
	}



	public void setYuyuelook(String yuyuelook) {
	
		this.yuyuelook = yuyuelook;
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



	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);
			
			// Keys are read in this order, so a response lacking error updates yuyuelook but
			// leaves error and message as before, then prints the stack trace.
			yuyuelook = obj.getString("yuyuelook");
			
			error = obj.getString("error");
			
			message = obj.getString("message");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
