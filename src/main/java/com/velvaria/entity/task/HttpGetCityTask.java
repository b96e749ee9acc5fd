/*
 * Parses a city response into two City lists, all cities and hot cities, both built by City.parse
 * from nested JSON text. The constructor passes the Handler and code to HttpTask. After
 * responDataParse runs, the getters return error, message and both lists.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.City;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpGetCityTask extends HttpTask {

	public HttpGetCityTask(Handler handler, int what) {
		super(handler, what);
	}

	/**
	 * Raw JSON text of the cities and hot fields, kept only as input to City.parse. No getter
	 * exposes either one.
	 */
	String cities = "";
	String hotcities = "";
	String error = "";
	String message = "";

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

	/**
	 * Both lists start empty, so a caller reading them before a response gets empty lists.
	 */
	private ArrayList<City> cityData = new ArrayList<City>();
	private ArrayList<City> hotCityData = new ArrayList<City>();

	@Override
	public void responDataParse(Object... respon) {
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);

			if (jsonObj != null && !jsonObj.equals("[]")) {
				// A missing key throws JSONException, so the reads below stop at the first key
				// that is absent.
				error = jsonObj.getString("error");
				message = jsonObj.getString("message");
				cities = jsonObj.getString("cities");
				cityData = City.parse(cities);
				// hot is read only after cityData has been replaced. If hot is missing, cityData
				// holds the new cities while hotCityData keeps its old list.
				hotcities=jsonObj.getString("hot");
				hotCityData=City.parse(hotcities);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
