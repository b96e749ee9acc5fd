/*
 * Parses a wine detail response: error and message strings, then the detail field, which is parsed
 * again as its own JSON object and loaded into a new WineDetailEntity. The new entity replaces
 * wineDetail only once parseJsonData returns, so a failure keeps the earlier one for
 * getWineDetail.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.entity.WineDetailEntity;
import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpWineDetailTask extends HttpDataConnet{

	public HttpWineDetailTask(Handler handler, int cmd) {
		super(handler, cmd);
	}
	String message = "";
	String error = "";
	String detail = "";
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
	private WineDetailEntity wineDetail  = new WineDetailEntity();
	public WineDetailEntity getWineDetail() {
		return wineDetail;
	}
	public void setWineDetail(WineDetailEntity wineDetail) {
		this.wineDetail = wineDetail;
	}
	@Override
	public void responDataParse(Object... object) {
		
		String info = (String) object[1];
		try {
			Log.i("dsgthrtyhtyhrt",info);
			JSONObject json = new JSONObject(info);
			error = json.getString("error");
			message = json.getString("message");
			// detail must be a JSON object written as text, or the JSONObject constructor below
			// throws and wineDetail stays as it was.
			detail = json.getString("detail");
			WineDetailEntity ca = new WineDetailEntity();
			ca.parseJsonData(new JSONObject(detail));
			wineDetail = ca;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
