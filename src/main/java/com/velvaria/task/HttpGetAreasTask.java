/*
 * Parses an areas response with org.json. It stores error, message and the raw areas string, then
 * converts areas into the Area list through Area.parse. HttpDataConnet passes the body as the
 * second argument.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.Area;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpGetAreasTask extends HttpDataConnet {
	/**
	 * Raw areas JSON text, kept beside the parsed areaList.
	 */
	String areas = "";
	String error = "";// 错误号
	String message = "";// 提示语
	
	/**
	 * Starts empty, so the getter returns an empty list rather than null before any response.
	 */
	private ArrayList<Area> areaList = new ArrayList<Area>();
	
	
	public ArrayList<Area> getAreaList() {
		return areaList;
	}


	public void setAreaList(ArrayList<Area> areaList) {
		this.areaList = areaList;
	}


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


	public HttpGetAreasTask(Handler mHandler, int cmdId) {
		super(mHandler, cmdId);
	}


	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);//根据字符创建一个json对象
			if (json != null && !json.equals("[]")) {
				// A missing error, message or areas key throws here, and areaList keeps its
				// previous contents.
				error = json.getString("error");
				message = json.getString("message");
				areas = json.getString("areas");
				// The list is replaced only when all three keys were present.
				areaList = Area.parse(areas);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
