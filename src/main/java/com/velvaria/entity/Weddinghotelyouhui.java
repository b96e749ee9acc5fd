/*
 * Turns a JSON array of offer objects into a list of instances, each holding a tag, a tag type and
 * a title. parse is an instance method that appends to this object's youhuilist and returns that
 * same list, so calling it twice on one instance accumulates both results.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Weddinghotelyouhui implements JsonInterface,Serializable   {

	private static final long serialVersionUID = 1L;
	/**
      * 优惠标签
      */
	public String youhui_tag;
	/**
      * 标签类型
      */
	public String tag_type;
	/**
      * 子标题
      */
	public String youhui_title;
	/**
      * 优惠信息
      */
	public List<Weddinghotelyouhui> youhuilist = new ArrayList<Weddinghotelyouhui>();

	

	public String getYouhui_tag() {
		return youhui_tag;
	}
	public void setYouhui_tag(String youhui_tag) {
		this.youhui_tag = youhui_tag;
	}
	
	public String getTag_type() {
		return tag_type;
	}
	public void setTag_type(String tag_type) {
		this.tag_type = tag_type;
	}
	public String getYouhui_title() {
		return youhui_title;
	}
	public void setYouhui_title(String youhui_title) {
		this.youhui_title = youhui_title;
	}

	/**
	 * Uses org.json getString, which throws when a key is missing; the exception is caught below,
	 * the loop ends, and entries added before it stay in the returned list.
	 */
	public List<Weddinghotelyouhui> parse(String dataobjs) {
		
		try {
			JSONArray dataarray = new JSONArray(dataobjs);
			for (int i = 0; i < dataarray.length(); i++) {
				JSONObject item = dataarray.getJSONObject(i);
				Weddinghotelyouhui entry = new Weddinghotelyouhui();
				entry.setYouhui_tag(item.getString("youhui_tag"));
				entry.setTag_type(item.getString("tag_type"));
				entry.setYouhui_title(item.getString("youhui_title"));
				youhuilist.add(entry);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return youhuilist;
	}
	
	@Override
	public String pageJsonData(JSONObject item) {
		
		return null;
	}		
	/**
	 * Reads nothing; only parse and the setters fill the fields.
	 */
	@Override
	public void parseJsonData(JSONObject jsonObject) {
		
	}





}
