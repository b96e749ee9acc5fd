/*
 * Parses a JSON array of type filter options into QueryConditionType objects with attr_value_id
 * and title, and logs each title as it is read. This class has no selected flag, only
 * businessesSelect. The synthetic entry added at index 0 has an empty id and a fixed title, and it
 * alone has businessesSelect set to true. A parse failure returns whatever list existed at that
 * point, without the synthetic entry.
 */
package com.velvaria.entity;

import android.util.Log;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryConditionType implements JsonInterface,Serializable {

	private static final long serialVersionUID = -1L;
	String attr_value_id;
	String title;
	/**
	 * Parsed entries leave this false; only the leading synthetic entry built in parse sets it.
	 */
	private boolean businessesSelect = false;
	
	@Override
	public String pageJsonData(JSONObject itemobj) {
		return null;
	}

	public boolean getBusinessesSelect() {
		return businessesSelect;
	}

	public void setBusinessesSelect(boolean businessesSelect) {
		this.businessesSelect = businessesSelect;
	}
	

	public String getAttr_value_id() {
		return attr_value_id;
	}

	public void setAttr_value_id(String attr_value_id) {
		this.attr_value_id = attr_value_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void parseJsonData(JSONObject jsonObject) {
		try {
			this.attr_value_id = jsonObject.getString("attr_value_id");
			this.title = jsonObject.getString("title");
			// Writes each parsed title to the info log, once per array element.
			Log.i("sdgrgthythyh", title);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<QueryConditionType> parse(String json) {
		ArrayList<QueryConditionType> type = new ArrayList<QueryConditionType>();
		try {
			JSONArray jarr = new JSONArray(json);
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject jOj = jarr.getJSONObject(i);
				QueryConditionType queryInfo = new QueryConditionType();
				queryInfo.parseJsonData(jOj);
				type.add(queryInfo);
			}
			// Only businessesSelect is set on the default entry, because this class has no
			// separate selected field.
			QueryConditionType queryInfo = new QueryConditionType();
			queryInfo.attr_value_id = "";
			queryInfo.title = "类型不限";
			queryInfo.businessesSelect = true;
			type.add(0, queryInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return type;
	}

}
