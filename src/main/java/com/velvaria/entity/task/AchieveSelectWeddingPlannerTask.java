/*
 * Handles a JSON reply that arrives as the second response parameter: error and message are
 * stored, and two nested strings, select_task and finish_item, go to the parse methods of
 * WeddingPlannerUnFinish and AchieveFinishWeddingPlanner along with this task's two lists. The
 * lists are created with the object, so getters return the same instances the parsers received
 * unless a setter replaces them. A malformed body is only printed, and fields keep their earlier
 * values.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.AchieveFinishWeddingPlanner;
import com.velvaria.entity.WeddingPlannerUnFinish;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成的任务查看任务
 */
public class AchieveSelectWeddingPlannerTask extends HttpTask
{
	
	private String finish_item;
	private String select_task;
	private List <WeddingPlannerUnFinish> unfinishplanners = new ArrayList<WeddingPlannerUnFinish>();
	private List <AchieveFinishWeddingPlanner> finishplannerss = new ArrayList<AchieveFinishWeddingPlanner>();
	
	
	
	public String getFinish_item() {
		return finish_item;
	}

	public void setFinish_item(String finish_item) {
		this.finish_item = finish_item;
	}

	public String getSelect_task() {
		return select_task;
	}

	public List<WeddingPlannerUnFinish> getUnfinishplanners() {
		return unfinishplanners;
	}

	public void setUnfinishplanners(List<WeddingPlannerUnFinish> unfinishplanners) {
		this.unfinishplanners = unfinishplanners;
	}

	public List<AchieveFinishWeddingPlanner> getFinishplannerss() {
		return finishplannerss;
	}

	public void setFinishplannerss(List<AchieveFinishWeddingPlanner> finishplannerss) {
		this.finishplannerss = finishplannerss;
	}

	public void setSelect_task(String select_task) {
		this.select_task = select_task;
	}

	private String error;
	private String message;
	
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

	public AchieveSelectWeddingPlannerTask(Handler handler, int task_id)
	{
		super(handler, task_id);
	}

	/**
	 * params[1] must be a String holding the response body. A missing index or a non-string value
	 * throws, since only JSONException is caught.
	 */
	@Override
	public void responDataParse(Object... params)
	{
		
		String ret_data = (String) params[1];
		try {
			JSONObject json = new JSONObject(ret_data);
			
			if (StringUtils2.isValid(json)) 
			{
				error = JsonFieldReader.getInstance().readString(json, "error");
				message = JsonFieldReader.getInstance().readString(json, "message");
				select_task = JsonFieldReader.getInstance().readString(json, "select_task");
				finish_item = JsonFieldReader.getInstance().readString(json, "finish_item");
	
				// Each nested list is parsed only when its string passes StringUtils2.isValid, so
				// a reply lacking select_task leaves unfinishplanners as it was.
				if(StringUtils2.isValid(select_task))
				{
					WeddingPlannerUnFinish.parse(select_task,unfinishplanners);
				}
				if(StringUtils2.isValid(finish_item))
				{
					AchieveFinishWeddingPlanner.parse(finish_item, finishplannerss);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
}
