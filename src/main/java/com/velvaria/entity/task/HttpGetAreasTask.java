/*
 * Parses a response listing areas into Area objects. It keeps error, message and the raw areas
 * text alongside the parsed list. responDataParse reads the body from its second argument, and the
 * getters return the values afterward.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.Area;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpGetAreasTask extends HttpTask{

	public HttpGetAreasTask(Handler handler, int what) {
		super(handler, what);
	}

	public ArrayList<Area> getAreaList() {
		return areaList;
	}

	public void setAreaList(ArrayList<Area> areaList) {
		this.areaList = areaList;
	}

	/**
	 * Raw JSON text of the areas field. Area.parse builds areaList from it.
	 */
	String areas="";
	public String getAreas() {
		return areas;
	}

	public void setAreas(String areas) {
		this.areas = areas;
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

	String error="";
	String message="";
	
	/**
	 * Starts empty and is replaced whole on each successful parse.
	 */
	private ArrayList<Area> areaList=new ArrayList<Area>();
	@Override
	public void responDataParse(Object... respon) {
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);
			if (jsonObj != null && !jsonObj.equals("[]"))
			{
				// A missing key throws JSONException before areaList is touched, so the old list
				// stays in place.
				error = jsonObj.getString("error");
				message = jsonObj.getString("message");
				areas=jsonObj.getString("areas");
				areaList=Area.parse(areas);
			}
	} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
