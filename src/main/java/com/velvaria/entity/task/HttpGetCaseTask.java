/*
 * Parses a response of categories into ShopsType objects, each taking its id and title from one
 * array element. responDataParse reads error, message and the cates text, then hands cates to the
 * static parse in this class. getDTOList is a separate static helper that returns the top-level
 * keys of a JSON object string using json-lib.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ShopsType;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpGetCaseTask extends HttpTask {

	public HttpGetCaseTask(Handler handler, int what) {
		super(handler, what);
	}

	String cates = "";
	String error = "";
	String message = "";

	public String getCates() {
		return cates;
	}

	public void setCates(String cates) {
		this.cates = cates;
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

	public ArrayList<ShopsType> getStrList() {
		return strList;
	}

	public void setStrList(ArrayList<ShopsType> strList) {
		this.strList = strList;
	}

	private ArrayList<ShopsType> strList = new ArrayList<ShopsType>();

	@Override
	public void responDataParse(Object... respon) {
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);

			error = jsonObj.getString("error");
			message = jsonObj.getString("message");
			cates = jsonObj.getString("cates");
			// Uses the static parse below, so the list is built here rather than in ShopsType.
			strList = HttpGetCaseTask.parse(cates);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the key set into a list, in whatever order the set yields the keys. An exception from
	 * fromObject is not caught here, because that call sits outside the try.
	 */
	public static ArrayList<String> getDTOList(String jsonString) {
		// keys of the JSON object, parsed with json-lib
		Set fesSet = net.sf.json.JSONObject.fromObject(jsonString).keySet();
		ArrayList<String> festivalList = new ArrayList<String>();
		try {
			// The cast is needed because keySet returns a raw Set. If an exception is thrown
			// inside the loop, the keys gathered so far are still returned.
			for (String key : (Set<String>) fesSet) {
				festivalList.add(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return festivalList;
	}

	/**
	 * Maps each array element to a ShopsType, with id stored as cat_id and title as title. A
	 * JSONException from bad text or a missing key stops the loop, and the items built so far are
	 * returned. For example, a three-element array whose second element lacks title yields a
	 * one-item list.
	 */
	public static ArrayList<ShopsType> parse(String jsonString) {

		ArrayList<ShopsType> dtos = new ArrayList<ShopsType>();

		try {
			JSONArray ary = new JSONArray(jsonString);

			for (int i = 0; i < ary.length(); i++) {
				JSONObject jsonObj = ary.getJSONObject(i);
				ShopsType dto = new ShopsType();
				dto.setCat_id(jsonObj.getString("id"));
				dto.setTitle(jsonObj.getString("title"));
				dtos.add(dto);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dtos;
	}

}
