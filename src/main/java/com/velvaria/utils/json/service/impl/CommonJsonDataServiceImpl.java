/*
 * Holds the shared conversions of a JSON data service: Gson turns a list into a JSON string, and
 * the double, int, long and float getters parse the text that a subclass returns from
 * getStringValue. A subclass therefore only needs to supply key lookup and string extraction.
 */
package com.velvaria.utils.json.service.impl;

import com.google.gson.Gson;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.service.JsonDataService;

import java.util.List;

public abstract class CommonJsonDataServiceImpl implements JsonDataService {

	private final String TAG = CommonJsonDataServiceImpl.class.getName();
	
	@Override
	public String lsitToJsonString(List<?> listSources) {
		String result = "";
		// If ValidateUtil.isNotEmptyCollection rejects the list, the method returns an empty
		// string rather than Gson output.
		if(ValidateUtil.isNotEmptyCollection(listSources)){
			Gson gson = new Gson();
			result = gson.toJson(listSources);
		}
		return result;
	}

	@Override
	public double getDoubleValue(Object jsonObj, String key) {
		double result = 0;
		String resultStr = getStringValue(jsonObj, key);
		// An empty string from getStringValue yields 0. Non-numeric text makes the parse throw
		// NumberFormatException.
		if(ValidateUtil.isNotEmptyString(resultStr)){
			result = Double.parseDouble(resultStr);
		}
		return result;
	}

	@Override
	public int getIntValue(Object jsonObj, String key) {
		int resultValue = 0;
		String resultStr = getStringValue(jsonObj, key);
		if(ValidateUtil.isNotEmptyString(resultStr)){
			// Integer.parseInt rejects decimal text, so a value such as "2.5" throws instead of
			// truncating.
			resultValue = Integer.parseInt(resultStr);
		}
		return resultValue;
	}

	@Override
	public long getLongValue(Object jsonObj, String key) {
		long result = 0;
		String resultStr = getStringValue(jsonObj, key);
		if(ValidateUtil.isNotEmptyString(resultStr)){
			result = Long.parseLong(resultStr);
		}
		return result;
	}

	@Override
	public float getFloatValue(Object jsonObj, String key) {
		float resultValue = 0;
		String resultStr = getStringValue(jsonObj, key);
		if(ValidateUtil.isNotEmptyString(resultStr)){
			resultValue = Float.parseFloat(resultStr);
		}
		return resultValue;
	}

}
