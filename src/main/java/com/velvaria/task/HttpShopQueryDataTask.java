/*
 * Parses a shop search response into error, message, the raw shops text, a list built by
 * Shops.parse and a shopcount string. responDataParse fills these fields from the body passed as
 * its second argument, and the getters pass them on to callers.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.Shops;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpShopQueryDataTask extends HttpDataConnet{

	public HttpShopQueryDataTask(Handler handler, int cmd) {
		super(handler, cmd);
	}
	
	String shops = "";
	private String error = "";
	private String message = "";
	private ArrayList<Shops> shopsData = new ArrayList<Shops>();
	/**
	 * Stored as the server's text; no conversion to a number is done here.
	 */
	String shopcount = "";
	
	@Override
	public void responDataParse(Object... object) {
		String info = (String) object[1];
		try {
			JSONObject json = new JSONObject(info);
			if(json!=null&&!json.equals("[]")){
				error = json.getString("error");
				message = json.getString("message");
				shops = json.getString("shops");
				// shopsData is replaced as soon as shops is read, before shopcount is looked up.
				shopsData = Shops.parse(shops);
				// Because shopcount is read last, a response lacking it still updates the list and
				// the raw shops text but leaves shopcount at its earlier value.
				shopcount = json.getString("shopcount");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public String getShopcount() {
		return shopcount;
	}



	public void setShopcount(String shopcount) {
		this.shopcount = shopcount;
	}



	public String getShops() {
		return shops;
	}

	public void setShops(String shops) {
		this.shops = shops;
	}

	public String getError() {
		return error;
	}


	public void setError(String error) {
		this.error = error;
	}


	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public ArrayList<Shops> getShopsData() {
		return shopsData;
	}


	public void setShopsData(ArrayList<Shops> shopsData) {
		this.shopsData = shopsData;
	}
}
