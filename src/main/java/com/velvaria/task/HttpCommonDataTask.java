/*
 * Reads error and message from a JSON object response into fields that start as empty strings and
 * are exposed through getters. Callers can also append keys to a list through addKey and
 * addAllKey, and read or replace a string map.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用数据请求，获取jsonobject数据的error和msg值
 */
public class HttpCommonDataTask extends HttpDataConnet{
	
	private String error = "";
	
	private String message = "";
	
	/**
	 * 通过addKey/addAllKey添加的key列表
	 */
	private List<String> commonKeys = new ArrayList<String>();
	
	private Map<String,String> commonDataMap = new HashMap<String,String>();
	
	public HttpCommonDataTask(Handler handler, int connect_id) {
		super(handler, connect_id);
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

	public Map<String, String> getCommonDataMap() {
		return commonDataMap;
	}

	/**
	 * Replaces the reference, so getCommonDataMap then returns the caller's map itself.
	 */
	public void setCommonDataMap(Map<String, String> commonDataMap) {
		this.commonDataMap = commonDataMap;
	}

	/**
	 * Appends without checking, so a duplicate key is stored twice.
	 */
	public void addKey(String key) {
		commonKeys.add(key);
	}

	public void addAllKey(List<String> keys) {
		commonKeys.addAll(keys);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject jObj = new JSONObject(info);
			if (jObj != null && !jObj.equals("[]")) {
				// Android's getString coerces, so {"error":0,"message":"ok"} gives error "0"; if
				// message is missing, error is still updated before the exception is thrown.
				error = jObj.getString("error");
				message = jObj.getString("message");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
