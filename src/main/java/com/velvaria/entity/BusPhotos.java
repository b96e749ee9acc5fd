/*
 * Holds the three string fields of one photo entry and turns JSON into lists of them. parse builds
 * one entry per element of a JSON array, and getDTOList builds one entry per value of a JSON
 * object; both go through parseJsonData.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusPhotos implements JsonInterface,Serializable{
	private static final long serialVersionUID = -4073631899719981589L;

	/**
	 * Fields start as an empty string, which remains in place when a key is not read.
	 */
	String banner_id = "";
	String shop_id = "";
	String photo = "";
	
	
	
	public String getBanner_id() {
		return banner_id;
	}
	public void setBanner_id(String banner_id) {
		this.banner_id = banner_id;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	@Override
	public String pageJsonData(JSONObject jsonObject) {
		// Always returns null.
		return null;
	}

	@Override
	public void parseJsonData(JSONObject jsonObject) {
		// getString throws on the first key it cannot read, and the fields after it keep their
		// earlier values, so a missing shop_id leaves both shop_id and photo unset.
		try {
			banner_id = jsonObject.getString("banner_id");
			shop_id = jsonObject.getString("shop_id");
			photo = jsonObject.getString("photo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static ArrayList<BusPhotos> parse(String resultStr) {
		ArrayList<BusPhotos> comments = new ArrayList<BusPhotos>();
		try {
			// Input that is not an array gives an empty list. An element that is not an object
			// ends the loop, keeping the entries read before it.
			JSONArray jsonArray = new JSONArray(resultStr);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				BusPhotos buspht = new BusPhotos();
				buspht.parseJsonData(jsonObject);
				comments.add(buspht);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comments;
	}
	public static ArrayList<BusPhotos> getDTOList(
			String properties) {
		// An exception from fromObject is outside the try and reaches the caller. Only errors
		// while parsing a single value are caught, and they end the loop early.
		net.sf.json.JSONObject jsonRoot = net.sf.json.JSONObject.fromObject(properties);
		Set<?> keys = jsonRoot.keySet();
		ArrayList<BusPhotos> dtoList = new ArrayList<BusPhotos>();

		try {
			for (String key : (Set<String>)keys) {
				BusPhotos dto = new BusPhotos();
				dto.parseJsonData(new JSONObject(String.valueOf(jsonRoot.get(key))));
				dtoList.add(dto);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dtoList;
	}
	
	
	
}
