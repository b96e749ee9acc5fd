/*
 * Parses a city response into two lists, all cities from "cities" and hot cities from "hot", each
 * through City.parse. responDataParse takes the body from param[1] and sets error, message and the
 * lists in key order.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.City;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpGetCityTask extends HttpDataConnet {

	/**
	 * Raw text of "cities", kept after City.parse turns it into cityData.
	 */
	String cities = "";

	String hotcities = "";

	String error = "";

	String message = "";

	private ArrayList<City> cityData = new ArrayList<City>();

	private ArrayList<City> hotCityData = new ArrayList<City>();

	public HttpGetCityTask(Handler h, int cmd) {
		super(h, cmd);
	}

	public ArrayList<City> getCityData() {
		return cityData;
	}

	public void setCityData(ArrayList<City> cityData) {
		this.cityData = cityData;
	}

	public ArrayList<City> getHotCityData() {
		return hotCityData;
	}

	public void setHotCityData(ArrayList<City> hotCityData) {
		this.hotCityData = hotCityData;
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
			JSONObject obj;
			obj = new JSONObject(info);
			if (obj != null && !obj.equals("[]")) {
				error = obj.getString("error");
				message = obj.getString("message");
				// Keys are read one after another, so a missing "hot" throws after cityData is
				// replaced, and hotCityData keeps its previous contents.
				cities = obj.getString("cities");
				cityData = City.parse(cities);
				hotcities = obj.getString("hot");
				hotCityData = City.parse(hotcities);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
