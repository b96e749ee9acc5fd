/*
 * Parses a JSON array of distance filter options into QueryConditionDistance objects carrying
 * attr_value_id and title. It then prepends one synthetic option with an empty id, a fixed title
 * and selected set to true. The result always starts with that default entry when the input
 * parses, with the parsed options after it in their original order.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryConditionDistance implements JsonInterface,Serializable {

	private static final long serialVersionUID = -1L;
	String attr_value_id;
	String title; 
	/**
	 * Held only for the UI. parseJsonData never sets it, so every parsed option starts unselected.
	 */
	private boolean selected;

	@Override
	public String pageJsonData(JSONObject itemobj) {
		return null;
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

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public void parseJsonData(JSONObject jsonObject) {
		// A missing "attr_value_id" throws before title is read, so both fields stay null. A
		// missing "title" leaves only title null.
		try {
			this.attr_value_id = jsonObject.getString("attr_value_id");
			this.title = jsonObject.getString("title");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<QueryConditionDistance> parse(String json) {
		ArrayList<QueryConditionDistance> distance = new ArrayList<QueryConditionDistance>();
		try {
			JSONArray jarr = new JSONArray(json);
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject jOj = jarr.getJSONObject(i);
				QueryConditionDistance queryInfo = new QueryConditionDistance();
				queryInfo.parseJsonData(jOj);
				distance.add(queryInfo);
			}
			// Built only after every element parsed without error. For the input "[]" the result
			// holds exactly this one entry, and for malformed text it holds none.
			QueryConditionDistance queryInfo = new QueryConditionDistance();
			queryInfo.attr_value_id = "";
			queryInfo.title = "距离不限";
			queryInfo.selected = true;
			distance.add(0, queryInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return distance;
	}
}
