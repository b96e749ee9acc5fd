/*
 * Turns a JSON array string of reward entries into QiandaoItem objects, each holding id, day_num,
 * reward_type, type_name and reward_content read with strict getString. parse is an instance
 * method: it appends the new items to this object's own mList and returns that same list. The
 * receiving instance thus acts as a container, and repeated calls accumulate items. The
 * JsonInterface methods do nothing here.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiandaoItem implements JsonInterface, Serializable {

	private static final long serialVersionUID = -5394982102758663677L;
	private String id;
	private String day_num;
	private String reward_type;
	private String type_name;
	private String reward_content;
	/**
	 * Filled only on the instance that parse is called on; each item added to it keeps its own
	 * empty list.
	 */
	private List<QiandaoItem> mList = new ArrayList<QiandaoItem>();


	public List<QiandaoItem> getmList() {
		return mList;
	}

	public void setmList(List<QiandaoItem> mList) {
		this.mList = mList;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDay_num() {
		return day_num;
	}

	public void setDay_num(String day_num) {
		this.day_num = day_num;
	}

	public String getReward_type() {
		return reward_type;
	}

	public void setReward_type(String reward_type) {
		this.reward_type = reward_type;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getReward_content() {
		return reward_content;
	}

	public void setReward_content(String reward_content) {
		this.reward_content = reward_content;
	}


	/**
	 * A JSONException at element i ends the loop, and items before i stay in the list. For
	 * example, a three-element array whose second entry lacks "type_name" returns a list holding
	 * only the first item.
	 */
	public List<QiandaoItem> parse(String json) {
		try {
			JSONArray jarr = new JSONArray(json);
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject jOj = jarr.getJSONObject(i);
				QiandaoItem city = new QiandaoItem();
				city.id = jOj.getString("id");
				city.day_num = jOj.getString("day_num");
				city.reward_type = jOj.getString("reward_type");
				city.type_name = jOj.getString("type_name");
				city.reward_content = jOj.getString("reward_content");
				mList.add(city);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mList;
	}

	@Override
	public String pageJsonData(JSONObject itemobj) {
		return null;
	}

	/**
	 * Empty body: a single item cannot be filled through this method, only through parse.
	 */
	@Override
	public void parseJsonData(JSONObject jsonObject) {
	}

}
