/*
 * Parses a hotel list response. responDataParse prints the raw JSON from the second argument and
 * stores error, message and the result text. It then refills hotelList in place through
 * Hotel.parse unless result is the literal "[]". getHotels returns the raw result text, not the
 * list, and hotelcount changes only through its setter.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.Hotel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Httphotel_task extends HttpTask {

	private String result = "";
	private String hotelcount = "";
	private String error = "";
	private String message = "";
	private List<Hotel> hotelList = new ArrayList<Hotel>();
	public List<Hotel> getHotelList() {
		return hotelList;
	}

	public void setHotelList(List<Hotel> hotelList) {
		this.hotelList = hotelList;
	}

	public String getHotels() {
		return result;
	}

	public void setHotels(String result) {
		this.result = result;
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

	public Httphotel_task(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		String JsonText = (String) paramArgs[1];
		// Prints the whole response to standard output; toString on a String returns the same
		// text.
		System.out.println(JsonText.toString());
		try {
			JSONObject mainJson = new JSONObject(JsonText);

			if (mainJson != null && !mainJson.equals("[]")) {

				// A missing key throws here, before clear(), so hotelList keeps the previous
				// response's entries.
				error = mainJson.getString("error");
				message = mainJson.getString("message");
				result = mainJson.getString("result");
				// The same list object is kept across responses and refilled in place, so
				// references from getHotelList see the new entries. An empty array "[]" leaves
				// it empty.
				hotelList.clear();
				// Only the exact text "[]" skips parsing; an array written as "[ ]" still goes to
				// Hotel.parse.
				if (result != null && !result.equals("[]")) {
					Hotel.parse(result, hotelList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
