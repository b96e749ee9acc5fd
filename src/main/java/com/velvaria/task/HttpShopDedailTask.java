/*
 * Parses a shop detail response: error and message strings, then the shop field, which is parsed
 * again as its own JSON object and loaded into a new Shop through parseJsonData. The result
 * replaces shopData only after that call returns, and the raw shop text stays readable through
 * getShop.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.Shop;
import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 
 * 商家详情
 */
public class HttpShopDedailTask extends HttpDataConnet{

	public HttpShopDedailTask(Handler handler, int cmd) {
		super(handler, cmd);
	}
	
	String error = "";
	String message = "";
	String shop = "";
	private Shop shopData = new Shop();
	
	
	@Override
	public void responDataParse(Object... object) {
		String info = (String) object[1];
		try {
			JSONObject json = new JSONObject(info);
			if(json!=null&&!json.equals("[]")){
				error = json.getString("error");
				message = json.getString("message");
				shop = json.getString("shop");
				
				Shop ca = new Shop();
				// The shop text must itself hold a JSON object; if it does not, JSONException is
				// thrown here and shopData keeps its earlier Shop.
				ca.parseJsonData(new JSONObject(shop));
 				shopData = ca;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	

	
	public Shop getShopData() {
		return shopData;
	}


	public void setShopData(Shop shopData) {
		this.shopData = shopData;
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



	public String getShop() {
		return shop;
	}



	public void setShop(String shop) {
		this.shop = shop;
	}



	
}
