/*
 * Reads values from a json-lib JSONObject that is passed as a plain Object. getStringValue logs an
 * error and returns an empty string in three cases: the object is null, hasKey finds no such key,
 * or the lookup throws JSONException. The numeric getters of the base class then return 0.
 */
package com.velvaria.utils.json.service.impl;

import android.util.Log;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public class NetJsonDataServiceImpl extends CommonJsonDataServiceImpl {

	private final String TAG = OrgJsonDataServiceImpl.class.getName();
	/* (non-Javadoc)
	 * @see com.velvaria.utils.json.service.JsonDataService#hasKey(java.lang.Object, java.lang.String)
	 */
	@Override
	public boolean hasKey(Object jsonObj, String key) {
		// A non-null argument that is not a net.sf.json JSONObject fails with ClassCastException.
		return jsonObj == null?false:((JSONObject)jsonObj).has(key);
	}

	/* (non-Javadoc)
	 * @see com.velvaria.utils.json.service.JsonDataService#getStringValue(java.lang.Object, java.lang.String)
	 */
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
					if(((JSONObject)jsonObj).getString(key) != null){
						resultValue = ((JSONObject)jsonObj).getString(key);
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
