/*
 * Parses the hotel detail response into the HotelDedail held in data. responDataParse reads error,
 * message, contentType and hotel as strings through JsonHelper's org.json service, sets
 * contentType on data, then parses the "hotel" text as a JSON object and hands it to
 * data.parseJsonData. A null response body is skipped without changing anything.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HotelDedail;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.json.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店详情
 * 
 */
public class HttpHotelDedailTask extends HttpDataConnet {

	private String error = "";

	private String message = "";

	private String contentType = "";

	private String hotel ="";

	/**
	 * A single HotelDedail instance that each parse fills in place, unless setData replaces it.
	 */
	private HotelDedail data = new HotelDedail();

	public HttpHotelDedailTask(Handler h, int cmd) {
		super(h, cmd);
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

	public HotelDedail getData() {
		return data;
	}

	public void setData(HotelDedail data) {
		this.data = data;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		// A null body leaves every field at its previous value.
		if (info != null) {
			try {
				JSONObject json = new JSONObject(info);
				error = JsonHelper.getOrgJsonDataService().getStringValue(json, "error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(json, "message");
				contentType= JsonHelper.getOrgJsonDataService().getStringValue(json, "contentType");
				hotel= JsonHelper.getOrgJsonDataService().getStringValue(json, "hotel");
				data.setContentType(contentType);
				// The hotel text must be a JSON object; otherwise a JSONException is thrown here,
				// after contentType has already been set on data.
				data.parseJsonData(new JSONObject(hotel));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
