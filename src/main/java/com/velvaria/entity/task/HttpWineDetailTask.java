/*
 * Parses a single-wine detail response. The JSON text from the second argument gives error,
 * message and a nested detail object, which is loaded into a fresh WineDetailEntity through
 * parseJsonData.
 */
package com.velvaria.entity.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WineDetailEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpWineDetailTask extends HttpTask {

	String message = "";

	String error = "";

	String detail = "";

	/**
	 * Starts as an empty entity, so getWineDetail is non-null before the first response.
	 */
	private WineDetailEntity wineDetail = new WineDetailEntity();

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

	public WineDetailEntity getWineDetail() {
		return wineDetail;
	}

	public void setWineDetail(WineDetailEntity wineDetail) {
		this.wineDetail = wineDetail;
	}

	public HttpWineDetailTask(Handler handler, int what) {
		super(handler, what);

	}

	@Override
	public void responDataParse(Object... paramArgs) {
		String jsonText = (String) paramArgs[1];
		JSONObject jobj;
		try {
			Log.i("dsgthrtyhtyhrt", jsonText);
			jobj = new JSONObject(jsonText);
			error = jobj.getString("error");
			message = jobj.getString("message");
			detail = jobj.getString("detail");

			// Built in a local and assigned only after parseJsonData returns, so a failure while
			// parsing detail leaves the previous wineDetail in place.
			WineDetailEntity wd = new WineDetailEntity();
			wd.parseJsonData(new JSONObject(detail));
			wineDetail = wd;

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
