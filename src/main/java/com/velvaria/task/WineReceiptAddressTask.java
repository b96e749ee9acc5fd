/*
 * Parses a region response: error, message and the raw region string are read, and a non-empty
 * region is turned by ReceipeAddress.parse into a new list of ReceipeAddress. getReceipes returns
 * null until then and keeps the earlier list when a later region is empty.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.ReceipeAddress;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WineReceiptAddressTask extends HttpDataConnet{
	 
	private String error;
	private String message;
	private String region;
	private List<ReceipeAddress> receipes;
	public List<ReceipeAddress> getReceipes() {
		return receipes;
	}
	public void setReceipes(List<ReceipeAddress> receipes) {
		this.receipes = receipes;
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
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public WineReceiptAddressTask(Handler handler, int cmd) {
		super(handler, cmd);
		
	}
	@Override
	public void responDataParse(Object... param) {

		// The cast assumes a String body at index 1; any other type throws ClassCastException
		// outside the try.
		String info = (String) param[1];	
		try {
			JSONObject obj  = new JSONObject(info);
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				
				error  = JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message  = JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				region  = JsonHelper.getOrgJsonDataService().getStringValue(obj, "region");
				if(ValidateUtil.isNotEmptyString(region)){
					receipes  = new ArrayList<ReceipeAddress>();
					ReceipeAddress.parse(region, receipes);
				}
			}
		} catch (JSONException e) {
			// Malformed JSON is only logged, leaving region and the list as they were before this
			// call.
			e.printStackTrace();
		}
	}
}
