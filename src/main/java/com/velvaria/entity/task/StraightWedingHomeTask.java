/*
 * Parses a shop home response. It stores error, message and the raw shop string, then builds a
 * StraightWeddingHome from shop when that string is not empty. The Handler and what code go
 * straight to HttpTask.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.StraightWeddingHome;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class StraightWedingHomeTask extends HttpTask {


	public StraightWeddingHome getHome() {
		return home;
	}

	public void setHome(StraightWeddingHome home) {
		this.home = home;
	}

	/**
	 * Null until a response carries a non-empty shop. Otherwise it keeps its earlier value.
	 */
	private StraightWeddingHome home;

	public String getShop() {
		return shop;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

	private String shop;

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

	private String error;
	/** 描述  */
	private String message;


	public StraightWedingHomeTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... datas) {
		// The cast is outside the try, so a bad argument is not caught.
		String json = (String) datas[1];
		try {
			JSONObject joObject = new JSONObject(json);
			if (StringUtils2.isNotEmpty(joObject)) {
				error = JsonFieldReader.getInstance().getString(joObject, "error");
				message = JsonFieldReader.getInstance().getString(joObject, "message");
				shop = JsonFieldReader.getInstance().getString(joObject, "shop");
				if (StringUtils2.isNotEmpty(shop)) {
					// Assigned before shop is turned into a JSONObject. For example, if shop is
					// non-empty but not a JSON object, the JSONException is caught and home is
					// left as a new, unfilled instance.
					home = new StraightWeddingHome();
					home.parseJsonData(new JSONObject(shop));
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
