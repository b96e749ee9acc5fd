/*
 * Parses a response into error, message and a list of WeddingProductTopci built from the advItems
 * string. responDataParse reads the top-level JSON object and builds a new list only when advItems
 * is non-empty. So getProducttopics returns null until such a response arrives, and it keeps its
 * previous value when a later response has an empty advItems.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WeddingProductTopci;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestWeddingTopicProductTask  extends HttpDataConnet{
	
	private String      error;
	private String      message;
	private String      advItems;
	/**
	 * Null until the first non-empty advItems; each such parse replaces it with a fresh list.
	 */
	private List<WeddingProductTopci>  producttopics;
	
	public List<WeddingProductTopci> getProducttopics() {
		return producttopics;
	}
	public void setProducttopics(List<WeddingProductTopci> producttopics) {
		this.producttopics = producttopics;
	}
	public String getAdvItems() {
		return advItems;
	}
	public void setAdvItems(String advItems) {
		this.advItems = advItems;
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
	public RequestWeddingTopicProductTask(Handler handler, int cmd) {
		super(handler, cmd);
	}

	@Override
	public void responDataParse(Object... param) {
		// The response text is the second argument; index 0 is not read here.
		String info = (String) param[1];
		try {
			JSONObject  obj   = new JSONObject(info);
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				
				error  = JsonHelper.getOrgJsonDataService().getStringValue(obj,  "error");
				message  = JsonHelper.getOrgJsonDataService().getStringValue(obj,  "message");
				advItems  = JsonHelper.getOrgJsonDataService().getStringValue(obj,  "advItems");
				if(ValidateUtil.isNotEmptyString(advItems)){
					// A fresh list per parse keeps entries from an earlier response from mixing
					// into this one.
					producttopics = new ArrayList<WeddingProductTopci>();
					WeddingProductTopci.parse(advItems, producttopics);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}
}
