/*
 * Parses a JSON response into status strings plus lists of unfinished and finished planner
 * entries. responDataParse reads error, message, select_task and finish_item from the object in
 * values[1], then hands each non-empty list string to its entity's parse method together with the
 * matching list field. Both list fields are created once, with the object, and are passed as they
 * are. A later parse therefore works on the same list instances unless a setter has replaced them.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.AchieveFinishWeddingPlanner;
import com.velvaria.entity.WeddingPlannerUnFinish;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AchieveSelectWeddingPlannerTask extends HttpDataConnet{
	
	private String error;
	private String message;
	private String  select_task ;
	private String finish_item;
	private List<AchieveFinishWeddingPlanner> finishplannerss = new ArrayList<AchieveFinishWeddingPlanner>();
	
	public String getFinish_item() {
		return finish_item;
	}

	public void setFinish_item(String finish_item) {
		this.finish_item = finish_item;
	}

	public String getSelect_task() {
		return select_task;
	}

	private List<WeddingPlannerUnFinish> unfinishplanners = new ArrayList<WeddingPlannerUnFinish>();
	
	public List<WeddingPlannerUnFinish> getUnfinishplanners() {
		return unfinishplanners;
	}

	public void setUnfinishplanners(List<WeddingPlannerUnFinish> unfinishplanners) {
		this.unfinishplanners = unfinishplanners;
	}

	public List<AchieveFinishWeddingPlanner> getFinishplannerss() {
		return finishplannerss;
	}

	public void setFinishplannerss(
			List<AchieveFinishWeddingPlanner> finishplannerss) {
		this.finishplannerss = finishplannerss;
	}

	public void setSelect_task(String select_task) {
		this.select_task = select_task;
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


	public AchieveSelectWeddingPlannerTask(Handler taskHandler, int messageCode) {
		super(taskHandler, messageCode);
	}


	@Override
	public void responDataParse(Object... values) {
		// values must hold at least two elements, and the second must be a String. Otherwise the
		// index or the cast throws, and neither error is caught.
		String info = (String)values[1];
		try {
			JSONObject obj = new JSONObject(info);
			// An empty object leaves every field with its earlier value.
			if (ValidateUtil.isNotEmptyOrgJsonObj(obj)) {
				 error = JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				 message = JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				 select_task = JsonHelper.getOrgJsonDataService().getStringValue(obj, "select_task");
			     finish_item = JsonHelper.getOrgJsonDataService().getStringValue(obj, "finish_item");
			
		// An empty or absent select_task skips parsing and leaves unfinishplanners as it was. The
		// same holds for finish_item and finishplannerss below.
		if(ValidateUtil.isNotEmptyString(select_task)){
			
			WeddingPlannerUnFinish.parse(select_task, unfinishplanners);
		}
		if(ValidateUtil.isNotEmptyString(finish_item)){
			AchieveFinishWeddingPlanner.parse(finish_item, finishplannerss);
		}
	}
}catch (JSONException e) {
		// A malformed response is only logged. Fields assigned before the failure keep their new
		// values.
		e.printStackTrace();
	}
}
}
