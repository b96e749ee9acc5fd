/*
 * Reads a case-series list response: error and message strings, the raw cases text, and a ShopCase
 * list built from that text by ShopCase.parse. responDataParse takes the body from its second
 * argument, and the getters hand back what it stored. Before any successful parse they return
 * empty strings and an empty list.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.ShopCase;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述  案例套系列表
 */
public class HttpShopCaseTask extends HttpDataConnet{

	public HttpShopCaseTask(Handler handler, int cmd) {
		super(handler, cmd);
	}
	
	String cases = "";
	private String error = "";
	private String message = "";
	private ArrayList<ShopCase> shopsData = new ArrayList<ShopCase>();
	
	@Override
	public void responDataParse(Object... object) {
		String info = (String) object[1];
		try {
			JSONObject json = new JSONObject(info);
			if(json!=null&&!json.equals("[]")){
				error = json.getString("error");
				message = json.getString("message");
				// If error, message or cases is absent, getString throws, and shopsData is not
				// replaced.
				cases = json.getString("cases");
				
				// The list is replaced as a whole by the one ShopCase.parse returns, not merged
				// with earlier results.
				shopsData = ShopCase.parse(cases);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	public String getCases() {
		return cases;
	}

	public void setCases(String cases) {
		this.cases = cases;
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


	public ArrayList<ShopCase> getShopsData() {
		return shopsData;
	}


	public void setShopsData(ArrayList<ShopCase> shopsData) {
		this.shopsData = shopsData;
	}
}
