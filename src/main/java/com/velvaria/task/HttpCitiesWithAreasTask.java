/*
 * Parses a cities response with org.json. It stores error, message and the raw cities string, then
 * converts cities into a list of Cities through Cities.citiesParse. The body arrives as the second
 * argument from HttpDataConnet.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.Cities;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCitiesWithAreasTask extends HttpDataConnet {

	/**
	 * Raw cities JSON text, kept beside the parsed citiesList.
	 */
	String cities = "";
	String error = "";
	String message = "";
	
	/**
	 * Starts empty, so the getter returns an empty list rather than null before any response.
	 */
	private ArrayList<Cities> citiesList = new ArrayList<Cities>();
	
	public HttpCitiesWithAreasTask(Handler mHandler, int cmdId) {
		super(mHandler, cmdId);
	}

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

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			// A missing error, message or cities key throws here, and citiesList keeps its
			// previous contents.
			error = json.getString("error");
			message = json.getString("message");
			cities = json.getString("cities");
			// Parsing runs only after all three keys were read successfully.
			citiesList = Cities.citiesParse(cities);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
