/*
 * Holds one row of a shop list as strings read from a JSON object by parseJsonData. parse turns a
 * JSON array of such objects into a list with one row per element. Fields stay null until parsed.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BussinessList_detail implements JsonInterface,Serializable {
	private static final long serialVersionUID = -1L;
	
	/**
	 * All fields are null until parseJsonData sets them.
	 */
	String shop_id;
	String shop_name;
	String view_num;
	String score;
	String is_discount;
	String is_hui;
	String photo;
	String set_num;
	String cate_num;
	String tag;
	String price;
	String distance;
	@Override
	public String pageJsonData(JSONObject jsonObject) {
		// Always returns null.
		return null;
	}

	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getView_num() {
		return view_num;
	}
	public void setView_num(String view_num) {
		this.view_num = view_num;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getIs_discount() {
		return is_discount;
	}
	public void setIs_discount(String is_discount) {
		this.is_discount = is_discount;
	}
	public String getIs_hui() {
		return is_hui;
	}
	public void setIs_hui(String is_hui) {
		this.is_hui = is_hui;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getSet_num() {
		return set_num;
	}
	public void setSet_num(String set_num) {
		this.set_num = set_num;
	}
	public String getCate_num() {
		return cate_num;
	}
	public void setCate_num(String cate_num) {
		this.cate_num = cate_num;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	@Override
	public void parseJsonData(JSONObject jsonObject) { 
		// getString throws on the first key it cannot read, and the catch skips the rest. A
		// missing score therefore leaves score and every key read after it, through price and tag,
		// null. price is read before tag even though tag is declared first.
		try {
			shop_id =jsonObject.getString("shop_id");
			shop_name =jsonObject.getString("shop_name");
			view_num =jsonObject.getString("view_num");
			score =jsonObject.getString("score");
			is_discount =jsonObject.getString("is_discount");
			is_hui =jsonObject.getString("is_hui");
			photo =jsonObject.getString("photo");
			set_num =jsonObject.getString("set_num");
			cate_num =jsonObject.getString("cate_num");
			price =jsonObject.getString("price");
			tag =jsonObject.getString("tag");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public static ArrayList<BussinessList_detail> parse(String resultStr) {
		ArrayList<BussinessList_detail> businessesLists = new ArrayList<BussinessList_detail>();
		try {
			// A string that is not a JSON array yields an empty list. An element that is not an
			// object ends the loop, keeping the rows already added.
			JSONArray jsonArray = new JSONArray(resultStr);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				BussinessList_detail businessesList = new BussinessList_detail();
				businessesList.parseJsonData(jsonObject);
				businessesLists.add(businessesList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return businessesLists;
	}
}
