/*
 * Does the same lookup as the json-lib variant, but over org.json's JSONObject. It reads the value
 * with get(key).toString(), so numbers and other non-string values come back as text.
 */
package com.velvaria.utils.json.service.impl;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class OrgJsonDataServiceImpl extends CommonJsonDataServiceImpl {

	private final String TAG = OrgJsonDataServiceImpl.class.getName();

	@Override
	public boolean hasKey(Object jsonObj, String key) {
		return jsonObj == null?false:((JSONObject)jsonObj).has(key);
	}

	@Override
	public String getStringValue(Object jsonObj, String key) {
		String resultValue = "";
		if(jsonObj == null){
			Log.e(TAG, "The target Object is null !");
		}else {
			if(!hasKey(jsonObj, key)){
				Log.e(TAG,"The target Object is not contain the key " + key + " !");
			}else {
				try {
					// Any value whose text is "null", including JSONObject.NULL, becomes an empty
					// string, so the numeric getters return 0 instead of failing to parse it.
					if(((JSONObject)jsonObj).get(key) != null && !((JSONObject)jsonObj).get(key).toString().equals("null")){
						resultValue = ((JSONObject)jsonObj).get(key).toString();
					}else {
						resultValue = "";
					}
				} catch (JSONException e) {
					Log.e(TAG,"The target Object get the value failed,and the key is " + key + " !");
				}
			}
		}
		return resultValue;
	}
}
