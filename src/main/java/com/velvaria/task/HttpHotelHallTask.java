/*
 * Parses a banquet-hall response. responDataParse takes the response text from param[1] and copies
 * the error, message and halls strings into fields. It then passes the halls JSON text and the
 * hotelHalls list to HotelHalls.parse. The getters return the values from the latest response, and
 * the list object stays the same across responses.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HotelHalls;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHotelHallTask extends HttpDataConnet {

	public HttpHotelHallTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	String error = "";
	String message = "";
	String halls = "";
	/**
	 * Cleared and refilled in place on each successful parse, so a caller keeping this reference
	 * sees the new contents.
	 */
	private List<HotelHalls> hotelHalls = new ArrayList<HotelHalls>();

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

	public String getHalls() {
		return halls;
	}

	public void setHalls(String halls) {
		this.halls = halls;
	}

	public List<HotelHalls> getHotelHalls() {
		return hotelHalls;
	}

	public void setHotelHalls(List<HotelHalls> hotelHalls) {
		this.hotelHalls = hotelHalls;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			if (json != null && !json.equals("[]")) {
				this.error = json.getString("error");
				this.message = json.getString("message");
				this.halls = json.getString("halls");
				// Clearing first keeps halls from an earlier response out of the result, because
				// HotelHalls.parse receives this same list.
				hotelHalls.clear();
				HotelHalls.parse(halls, hotelHalls);
			}
		} catch (JSONException e) {
			// A missing key or malformed text stops parsing here, and any field already assigned
			// in the try keeps its new value.
			e.printStackTrace();
		}
	}
}
