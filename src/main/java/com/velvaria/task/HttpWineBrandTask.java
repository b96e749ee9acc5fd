/*
 * Parses a wine brand response into message, error and a WineBrandEntity list built from the
 * products field. responDataParse logs the body taken from its second argument before parsing it,
 * and the getters return the stored values.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.entity.WineBrandEntity;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpWineBrandTask extends HttpDataConnet{
	String message = "";
	String error = "";
	String products = "";
	private  ArrayList<WineBrandEntity> wineBrand = new  ArrayList<WineBrandEntity>();

	public HttpWineBrandTask(Handler handler, int cmd) {
		super(handler, cmd);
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

	public ArrayList<WineBrandEntity> getWineBrand() {
		return wineBrand;
	}

	public void setWineBrand(ArrayList<WineBrandEntity> wineBrand) {
		this.wineBrand = wineBrand;
	}

	@Override
	public void responDataParse(Object... object) {
		try {
			String info = (String) object[1];
			Log.i("dsgargfwaefqwgrt", info);
			JSONObject js = new JSONObject(info);
			// Keys are read in the order message, error, products, and a JSONException at any of
			// them stops parsing there, so wineBrand is replaced only when all three keys are
			// present.
			message = js.getString("message");
			error = js.getString("error");
			products = js.getString("products");
			wineBrand = WineBrandEntity.parse(products);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
