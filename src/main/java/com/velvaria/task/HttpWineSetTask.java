/*
 * Parses a wine set response into message, error, a WineSetEntity list built from products, and a
 * coupon string. responDataParse takes the body from its second argument, and the getters expose
 * the results.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WineSetEntity;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpWineSetTask extends HttpDataConnet{

	public HttpWineSetTask(Handler handler, int cmd) {
		super(handler, cmd);
	}
	String products = "";
	String message = "";
	String error = "";
	String coupon = "";
	public String getCoupon() {
		return coupon;
	}
	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public ArrayList<WineSetEntity> getWineSet() {
		return wineSet;
	}
	public void setWineSet(ArrayList<WineSetEntity> wineSet) {
		this.wineSet = wineSet;
	}
	private  ArrayList<WineSetEntity> wineSet = new  ArrayList<WineSetEntity>();
	@Override
	public void responDataParse(Object... object) {
		try {
			String info = (String) object[1];
			JSONObject js = new JSONObject(info);
			message = js.getString("message");
			error = js.getString("error");
			products  = js.getString("products");
			// wineSet is replaced with the list WineSetEntity.parse returns as soon as products is
			// read.
			wineSet = WineSetEntity.parse(products);
			// coupon is read after wineSet is replaced, so a response with products but no coupon
			// updates the list and keeps the earlier coupon text.
			coupon = js.getString("coupon");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
