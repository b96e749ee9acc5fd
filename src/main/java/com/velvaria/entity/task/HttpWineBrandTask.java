/*
 * Parses a wine brand response. responDataParse takes the JSON text from the second argument and
 * logs it. It stores message and error, and turns the products text into a list of WineBrandEntity
 * through WineBrandEntity.parse.
 */
package com.velvaria.entity.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WineBrandEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpWineBrandTask extends HttpTask {

	String message = "";

	String error = "";

	String products = "";

	/**
	 * Replaced, not refilled, on each parse that reaches WineBrandEntity.parse, so a list obtained
	 * earlier from getWineBrand keeps its old entries.
	 */
	private ArrayList<WineBrandEntity> wineBrand = new ArrayList<WineBrandEntity>();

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

	public HttpWineBrandTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		String jsonText;

		try {
			jsonText = (String) paramArgs[1];
			Log.i("dsgargfwaefqwgrt", jsonText);
			JSONObject jobj = new JSONObject(jsonText);

			// A missing key throws JSONException, so this field and the later ones, wineBrand
			// included, keep their previous values.
			message = jobj.getString("message");
			error = jobj.getString("error");
			products = jobj.getString("products");

			wineBrand = WineBrandEntity.parse(products);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
