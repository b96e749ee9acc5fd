/*
 * Reads the result key from a JSON object response into a string exposed by getResult, which stays
 * null until a successful parse.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/*****
 * 商家详情--收藏接口
 */
public class HttpCollectionBusinessesTask extends HttpDataConnet{

	String result;
	
	public HttpCollectionBusinessesTask(Handler handler, int connect_id) {
		super(handler, connect_id);
	}

	public String getResult() {
	
		return result;
	}

	public void setResult(String result) {
	
		this.result = result;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {

			JSONObject json = new JSONObject(info);
			if (json != null && !json.equals("[]")) {

				// Android's getString coerces non-string values, so a numeric result such as 1 is
				// stored as "1".
				result = json.getString("result");
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

}
