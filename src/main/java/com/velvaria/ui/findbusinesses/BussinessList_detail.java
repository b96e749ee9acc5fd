/*
 * Holds one entry of a shop list, keeping every value as a string read from JSON. The static parse
 * method turns a JSON array string into a list, creating one instance per array element and
 * filling it through parseJsonData. Parsing never throws to the caller. JSON errors are printed
 * and whatever was read up to that point is kept.
 */
package com.velvaria.ui.findbusinesses;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找商家列表
 */
public class BussinessList_detail implements Serializable, JsonInterface {
	private static final long serialVersionUID = -1L;
	String shop_id;
	String shop_name;
	String view_num;
	String score;
	String is_discount;
	String is_hui;
	String photo;
	String set_num;
	String cate_num;
	String price;
	String tag;
	String distance;

	@Override
	public String pageJsonData(JSONObject jo) {
		return null;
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	@Override
	public void parseJsonData(JSONObject jo) {
		// Each getString throws JSONException when its key is absent. The catch only prints it, so
		// the fields read before the missing key keep their values, and every later field stays
		// null.
		try {
			shop_id = jo.getString("shop_id"); //店铺ID
			shop_name = jo.getString("shop_name");//店铺名称
			view_num = jo.getString("view_num");
			score = jo.getString("score"); //打分
			is_discount = jo.getString("is_discount");//是否打折
			is_hui = jo.getString("is_hui");//是否礼惠券
			photo = jo.getString("photo");//店铺图片
			set_num = jo.getString("set_num");//套餐数量
			cate_num = jo.getString("cate_num");//案例数量
			price = jo.getString("price");//店铺均价
			tag = jo.getString("tag");//店铺特色
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A string that is not a JSON array gives an empty list. An element that is not an object
	 * stops the loop, so for example a failure at index 3 returns the three entries already built.
	 */
	public static ArrayList<BussinessList_detail> parse(String info) {
		JSONArray array;
		ArrayList<BussinessList_detail> data = new ArrayList<BussinessList_detail>();
		try {
			array = new JSONArray(info);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				BussinessList_detail da = new BussinessList_detail();
				// A malformed element is still added, because parseJsonData handles its own
				// exception and returns normally.
				da.parseJsonData(obj);
				data.add(da);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
