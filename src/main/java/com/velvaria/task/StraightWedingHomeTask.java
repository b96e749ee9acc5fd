/*
 * Parses a shop-home response: error, message and the raw shop string are read, and a non-empty
 * shop is itself parsed as a JSON object into a new StraightWeddingHome. home stays null until
 * such a response arrives.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.StraightWeddingHome;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class StraightWedingHomeTask   extends HttpDataConnet{

	private String       error;
	private String       message;
	private String       shop;
	
	private StraightWeddingHome   home;
	
	public StraightWeddingHome getHome() {
		return home;
	}
	public void setHome(StraightWeddingHome home) {
		this.home = home;
	}
	public String getShop() {
		return shop;
	}
	public void setShop(String shop) {
		this.shop = shop;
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
	public StraightWedingHomeTask(Handler handler, int cmd) {
		super(handler, cmd);
	}
	@Override
	public void responDataParse(Object... param) {

		String info = (String) param[1];
		try {
			
			JSONObject  obj  =  new JSONObject(info);
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				error   = JsonHelper.getOrgJsonDataService().getStringValue(obj,"error");
				message   = JsonHelper.getOrgJsonDataService().getStringValue(obj,"message");
				shop   = JsonHelper.getOrgJsonDataService().getStringValue(obj,"shop");
				if(ValidateUtil.isNotEmptyString(shop)){
					// home is assigned before the inner JSONObject is built, so if shop is not a
					// valid JSON object the caught exception leaves home as a fresh, unfilled
					// instance rather than null.
					home    = new StraightWeddingHome();
					home.parseJsonData(new  JSONObject(shop));

				}
				
			}
			
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

}
