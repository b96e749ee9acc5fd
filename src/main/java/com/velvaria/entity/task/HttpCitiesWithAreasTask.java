/*
 * Parses a response listing cities with their areas. It stores error, message and the raw cities
 * text, plus the Cities list that Cities.citiesParse builds from that text. Results are read
 * through the getters after responDataParse runs.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.Cities;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCitiesWithAreasTask extends HttpTask {

	public HttpCitiesWithAreasTask(Handler handler, int what) {
		super(handler, what);
	}

	String cities = "";
	String error = "";
	String message = "";

	public String getCities() {
		return cities;
	}

	public void setCities(String cities) {
		this.cities = cities;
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

	public ArrayList<Cities> getCitiesList() {
		return citiesList;
	}

	public void setCitiesList(ArrayList<Cities> citiesList) {
		this.citiesList = citiesList;
	}
	/**
	 * Starts empty and is replaced whole by each successful parse.
	 */
	private ArrayList<Cities> citiesList=new ArrayList<Cities>();

	@Override
	public void responDataParse(Object... respon) {
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);

			// Each getString throws JSONException on a missing key, and the catch prints it. So
			// citiesList is left unchanged if error, message or cities is absent.
			error = jsonObj.getString("error");
			message = jsonObj.getString("message");
			cities = jsonObj.getString("cities");
			citiesList = Cities.citiesParse(cities);
			

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
}
