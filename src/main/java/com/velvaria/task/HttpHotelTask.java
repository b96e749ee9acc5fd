/*
 * Parses a hotel search response. error and message are read with getString, so both keys are
 * required. hotelcount and hotels are read through JsonHelper's getStringValue. Hotel.parse then
 * fills hotelList in place from the hotels JSON text. hotelcount stays a string, exactly as the
 * server sent it.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.Hotel;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHotelTask extends HttpDataConnet {

	public HttpHotelTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	private String hotels = "";
	private String hotelcount = "";
	private String error = "";
	private String message = "";
	/**
	 * Cleared and refilled in place by responDataParse, so the reference returned by getHotelList
	 * stays valid across responses.
	 */
	private List<Hotel> hotelList = new ArrayList<Hotel>();

	public List<Hotel> getHotelList() {
		return hotelList;
	}

	public void setHotelList(List<Hotel> hotelList) {
		this.hotelList = hotelList;
	}

	public String getHotels() {
		return hotels;
	}

	public void setHotels(String hotels) {
		this.hotels = hotels;
	}

	public String getHotelcount() {
		return hotelcount;
	}

	public void setHotelcount(String hotelcount) {
		this.hotelcount = hotelcount;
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
			JSONObject jObj = new JSONObject(info);

			if (jObj != null && !jObj.equals("[]")) {
				this.error = jObj.getString("error");
				this.message = jObj.getString("message");
				// These two keys go through the JsonHelper service instead of getString. The null
				// test on hotels below covers that call returning null.
				this.hotelcount = JsonHelper.getOrgJsonDataService()
						.getStringValue(jObj, "hotelcount");
				this.hotels = JsonHelper.getOrgJsonDataService()
						.getStringValue(jObj, "hotels");
				// Hotel.parse is skipped when hotels is null or the literal text "[]". In that
				// case the list is not cleared, and the previous hotelList contents remain.
				if (hotels != null && !hotels.equals("[]")) {
					hotelList.clear();
					Hotel.parse(hotels, hotelList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
