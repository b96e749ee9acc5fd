/*
 * Holds one record of string fields read from JSON and builds lists of such records from two input
 * shapes. parseJsonData copies each field from an org.json object. parse walks a JSON array, and
 * getDTOList walks the values of a JSON object with arbitrary keys; both create one instance per
 * element and call parseJsonData on it. Every field starts as an empty string, so a record whose
 * parse stopped early keeps empty strings in the fields it never reached.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockItems implements JsonInterface,Serializable{
	private static final long serialVersionUID = 5725172944176648596L;
	/*
	item_id
	block_id
	itemId
	title
	info
	link
	thumb
	city_ids
	data
	expire_time
	orderby
	dateline
	*/
	String item_id ="";
	/**
	 * All fields are package-private and start as an empty string rather than null, so a getter
	 * returns an empty string for any key that was not read.
	 */
	String block_id ="";
	String itemId ="";
	String title ="";
	String info ="";
	String link ="";
	String thumb ="";
	String city_ids ="";
	String data ="";
	String expire_time ="";
	String orderby ="";
	String dateline ="";
	String shop_title="";
	String shop_logo="";
	String photos="";
	


	public String getShop_title() {
		return shop_title;
	}
	public void setShop_title(String shop_title) {
		this.shop_title = shop_title;
	}
	public String getShop_logo() {
		return shop_logo;
	}
	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}
	public String getPhotos() {
		return photos;
	}
	public void setPhotos(String photos) {
		this.photos = photos;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public String getBlock_id() {
		return block_id;
	}
	public void setBlock_id(String block_id) {
		this.block_id = block_id;
	}
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getCity_ids() {
		return city_ids;
	}
	public void setCity_ids(String city_ids) {
		this.city_ids = city_ids;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getExpire_time() {
		return expire_time;
	}
	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}
	public String getOrderby() {
		return orderby;
	}
	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}
	public String getDateline() {
		return dateline;
	}
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	@Override
	public String pageJsonData(JSONObject jsonObject) {
		// Always returns null; nothing is produced from the argument.
		return null;
	}

	@Override
	public void parseJsonData(JSONObject jsonObject) {
		// Keys are read in this order, and getString throws on the first key it cannot read. The
		// catch then leaves that field and every later one unchanged, so a missing thumb leaves
		// thumb through photos at their earlier values.
		try {
			item_id =jsonObject.getString("item_id");
			block_id =jsonObject.getString("block_id");
			itemId =jsonObject.getString("itemId");
			title =jsonObject.getString("title");
			info =jsonObject.getString("info");
			link =jsonObject.getString("link");
			thumb =jsonObject.getString("thumb");
			city_ids =jsonObject.getString("city_ids");
			data =jsonObject.getString("data");
			expire_time =jsonObject.getString("expire_time");
			orderby =jsonObject.getString("orderby");
			dateline =jsonObject.getString("dateline");
			shop_title=jsonObject.getString("shop_title");
			shop_logo=jsonObject.getString("shop_logo");
			photos=jsonObject.getString("photos");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	public static ArrayList<BlockItems> getDTOList(
			String properties) {
		// fromObject runs outside the try, so an exception from parsing the whole input reaches
		// the caller instead of being printed here.
		net.sf.json.JSONObject jsonRoot = net.sf.json.JSONObject.fromObject(properties);
		Set<?> keys = jsonRoot.keySet();
		ArrayList<BlockItems> dtoList = new ArrayList<BlockItems>();

		try {
			// Each value is turned back into text with String.valueOf and parsed again as an
			// org.json object, so {"a":{...},"b":{...}} gives two records. parseJsonData catches
			// its own errors, so the catch below only sees failures such as a value that is not an
			// object; such a failure ends the loop and returns the records built so far.
			for (String key : (Set<String>)keys) {
				BlockItems dto = new BlockItems();
				dto.parseJsonData(new JSONObject(String.valueOf(jsonRoot.get(key))));
				dtoList.add(dto);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dtoList;
	}
	public static ArrayList<BlockItems> parse(String resultStr) {
		ArrayList<BlockItems> blockItemss = new ArrayList<BlockItems>();
		try {
			// A string that is not a JSON array throws here and yields an empty list. An element
			// that is not an object stops the loop and keeps the elements added before it.
			JSONArray jsonArray = new JSONArray(resultStr);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				BlockItems blockItems= new BlockItems();
				blockItems.parseJsonData(jsonObject);
				blockItemss.add(blockItems);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return blockItemss;
	}
}
