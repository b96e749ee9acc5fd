/*
 * Parses a JSON array of price filter options into QueryConditionPrice objects holding
 * attr_value_id and title. Each option has two separate flags, selected and businessesSelect;
 * parsed options start with both false. After the loop, one synthetic option with an empty id and
 * a fixed title, and with both flags true, is inserted at index 0. Callers therefore get the
 * default choice first, followed by the input options in order.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryConditionPrice implements JsonInterface,Serializable {

	private static final long serialVersionUID = -1L;
	String attr_value_id;
	String title; 
	private boolean selected;
	/**
	 * A second selection flag, independent of selected. In this file only the synthetic leading
	 * entry sets it to true.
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

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public void parseJsonData(JSONObject jsonObject) {
		try {
			// Strict reads: a missing key throws, and the exception is printed while the remaining
			// fields stay null.
			this.attr_value_id = jsonObject.getString("attr_value_id");
			this.title = jsonObject.getString("title");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<QueryConditionPrice> parse(String json) {
		ArrayList<QueryConditionPrice> price = new ArrayList<QueryConditionPrice>();
		try {
			JSONArray jarr = new JSONArray(json);
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject jOj = jarr.getJSONObject(i);
				QueryConditionPrice queryInfo = new QueryConditionPrice();
				queryInfo.parseJsonData(jOj);
				price.add(queryInfo);
			}
			// Example: an input of three prices yields four entries, and index 0 is the only one
			// with selected and businessesSelect both true. If parsing fails partway, this entry
			// is not added at all.
			QueryConditionPrice queryInfo = new QueryConditionPrice();
			queryInfo.attr_value_id = "";
			queryInfo.title = "价格不限";
			queryInfo.selected = true;
			queryInfo.businessesSelect = true;
			price.add(0, queryInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return price;
	}

}
