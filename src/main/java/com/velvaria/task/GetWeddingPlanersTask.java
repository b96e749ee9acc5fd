/*
 * Parses a JSON response into error, message and the weddingPlaners string, and fills the planner
 * list from that string. This task reads keys with JSONObject.getString, so every key must be
 * present for all fields to update.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WeddingPlaner;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWeddingPlanersTask extends HttpDataConnet{
	
	String weddingPlanersStr = "";
	String error = "";
	String message = "";
	/**
	 * Created once and reused by every parse unless setWeddingPlaner replaces it.
	 */
	private  List<WeddingPlaner> weddingPlaner = new ArrayList<WeddingPlaner>();


	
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



	public List<WeddingPlaner> getWeddingPlaner() {
		return weddingPlaner;
	}



	public void setWeddingPlaner(List<WeddingPlaner> weddingPlaner) {
		this.weddingPlaner = weddingPlaner;
	}



	public String getWeddingPlanersStr() {
		return weddingPlanersStr;
	}



	public void setWeddingPlanersStr(String weddingPlanersStr) {
		this.weddingPlanersStr = weddingPlanersStr;
	}



	public GetWeddingPlanersTask(Handler taskHandler, int messageCode) {
		super(taskHandler, messageCode);
	}

	@Override
	public void responDataParse(Object... values) {
		try {
			JSONObject json = new JSONObject((String)values[1]);
			if (json != null && !json.equals("[]")) {
				// getString throws JSONException for a missing key. It is caught below, so fields
				// read before that key keep their new values. Example: with error present and
				// message absent, error updates while message, weddingPlanersStr and the list keep
				// their old values.
				error = json.getString("error");
				message = json.getString("message");
				weddingPlanersStr = json.getString("weddingPlaners");
				// The same list object is passed on each parse and is not recreated here.
				WeddingPlaner.parseJsonDatas(weddingPlaner, weddingPlanersStr);
				}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
