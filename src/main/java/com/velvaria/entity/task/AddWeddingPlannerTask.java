/*
 * Parses a reply carrying error, message and a wedding_task string, and turns that string into
 * AddWeddingPlanner records through AddWeddingPlanner.parse. Malformed JSON is printed and leaves
 * earlier values in place.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.AddWeddingPlanner;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWeddingPlannerTask extends HttpTask{
	
	/**
	 * Stays null until a reply with a valid wedding_task arrives, so callers must check it before
	 * use.
	 */
	private List<AddWeddingPlanner> addWeddingPlanner;
	
	private String wedding_task;
	
	private String error;
	private String message;
	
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

	public AddWeddingPlannerTask(Handler handler, int task_id) {
		super(handler, task_id);
	}

	@Override
	public void responDataParse(Object... params) {
		
		String ret_data = (String) params[1];
		
		try {
			JSONObject json = new JSONObject(ret_data);
			
			if (StringUtils2.isValid(json)) 
			{
				error = JsonFieldReader.getInstance().readString(json, "error");
				message = JsonFieldReader.getInstance().readString(json, "message");
				wedding_task = JsonFieldReader.getInstance().readString(json, "wedding_task");
				
				if(StringUtils2.isValid(wedding_task))
				{
					// A new list is made on each valid reply, so records from an earlier parse are
					// dropped rather than mixed in.
					addWeddingPlanner = new ArrayList<AddWeddingPlanner>();
					AddWeddingPlanner.parse(wedding_task, addWeddingPlanner);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
