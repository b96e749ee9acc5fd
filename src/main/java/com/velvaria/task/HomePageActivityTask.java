/*
 * Turns a JSON response into a list of home-page activity items and keeps the raw
 * ret_activity_list text along with error and message. responDataParse reads the response text
 * from param[1], stores the three strings, then expands ret_activity_list through
 * HomePageActivityItems.parse.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HomePageActivityItems;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageActivityTask extends HttpDataConnet {

	private String ret_activity_list;
	/**
	 * Stays null until a response carries a ret_activity_list that passes the non-empty check. It
	 * keeps the previous list when a later response lacks one.
	 */
	private ArrayList<HomePageActivityItems> activityItemses;
	private String error;
	private String message;
	public ArrayList<HomePageActivityItems> getActivityItemses() {
		return activityItemses;
	}
	public void setActivityItemses(ArrayList<HomePageActivityItems> activityItemses) {
		this.activityItemses = activityItemses;
	}
	public String getRet_activity_list() {
		return ret_activity_list;
	}
	public void setRet_activity_list(String ret_activity_list) {
		this.ret_activity_list = ret_activity_list;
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
	public HomePageActivityTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	@Override
	public void responDataParse(Object... param) {
		// param[1] must be the response String; only JSONException is caught.
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);//创建一个JSONObject对象进行解析
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				ret_activity_list=JsonHelper.getOrgJsonDataService().getStringValue(obj, "ret_activity_list");
				error=JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message=JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				// The list is rebuilt from empty, so parse never mixes items from two responses.
				if(ValidateUtil.isNotEmptyString(ret_activity_list)){
					activityItemses = new ArrayList<HomePageActivityItems>();
					HomePageActivityItems.parse(ret_activity_list, activityItemses);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
