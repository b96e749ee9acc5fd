/*
 * Parses a wine set response: message, error and the products text from the JSON in the second
 * argument. The products are turned into WineSetEntity objects, and a coupon string is stored as
 * well.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WineSetEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpWineSetTask extends HttpTask {

	String products = "";

	String message = "";

	String error = "";

	String coupon = "";

	/**
	 * Starts empty so getWineSet is non-null before the first response; replaced, not refilled, by
	 * each parse.
	 */
	private ArrayList<WineSetEntity> wineSet = new ArrayList<WineSetEntity>();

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

	public HttpWineSetTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		String jsonText;

		try {
			jsonText = (String) paramArgs[1];
			JSONObject jobj = new JSONObject(jsonText);

			message = jobj.getString("message");
			error = jobj.getString("error");
			products = jobj.getString("products");

			// The set list is built before coupon is read, so a missing coupon key still leaves
			// the new wineSet in place and only coupon keeps its old value.
			wineSet = WineSetEntity.parse(products);
			coupon = jobj.getString("coupon");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
