/*
 * Parses a JSON response into error, message and the raw wedding_task string, and turns a
 * non-empty wedding_task into a list of planner entries. The list is created only in that case. It
 * stays null until the first response that carries tasks, and otherwise keeps the list from an
 * earlier parse.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.AddWeddingPlanner;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWeddingPlannerTask extends HttpDataConnet{
	
	
	private String error;
	private String message;
	private List<AddWeddingPlanner> addWeddingPlanner;
	
	
	
	public List<AddWeddingPlanner> getAddWeddingPlanner() {
		return addWeddingPlanner;
	}


	public void setAddWeddingPlanner(List<AddWeddingPlanner> addWeddingPlanner) {
		this.addWeddingPlanner = addWeddingPlanner;
	}


	public String getWedding_task() {
		return wedding_task;
	}


	public void setWedding_task(String wedding_task) {
		this.wedding_task = wedding_task;
	}


	/**
	 * Filled from the response's wedding_task key.
	 */
	private String wedding_task;
	
	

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



	public AddWeddingPlannerTask(Handler taskHandler, int messageCode) {
		super(taskHandler, messageCode);
	}


	@Override
	public void responDataParse(Object... values) {
		
		// Index 1 of values must be a String. A wrong type or a shorter array throws outside the
		// try.
		String info = (String)values[1];
		try {
			JSONObject obj = new JSONObject(info);
			
			if (ValidateUtil.isNotEmptyOrgJsonObj(obj)) {
				
				 error = JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				 message = JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				 wedding_task = JsonHelper.getOrgJsonDataService().getStringValue(obj, "wedding_task");
		  
		if(ValidateUtil.isNotEmptyString(wedding_task)){
			// A new list is made for each response, so callers that hold the old list keep its
			// contents.
			addWeddingPlanner = new ArrayList<AddWeddingPlanner>();
			AddWeddingPlanner.parse(wedding_task, addWeddingPlanner);
		}
			}
		}catch (JSONException e) {
			// Malformed JSON is only logged, and no field is reset.
			e.printStackTrace();
		}
	}

}
