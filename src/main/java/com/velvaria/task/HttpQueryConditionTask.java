/*
 * Parses the hotel query-condition response. The text in param[1] yields error, message and the
 * raw conditions JSON string. QueryHotleType.parse turns that string into qTypeList. A null
 * response text skips parsing completely and leaves every field unchanged.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.QueryHotleType;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpQueryConditionTask extends HttpDataConnet{
	String conditions = "";
	private String error = "";
	private String message = "";
	/**
	 * Replaced on each successful parse by the new list that QueryHotleType.parse returns.
	 */
	private ArrayList<QueryHotleType> qTypeList = new ArrayList<QueryHotleType>();
	
	public HttpQueryConditionTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	public String getConditions() {
		return conditions;
	}

	public ArrayList<QueryHotleType> getqTypeList() {
		return qTypeList;
	}
	public void setqTypeList(ArrayList<QueryHotleType> qTypeList) {
		this.qTypeList = qTypeList;
	}
	public void setConditions(String conditions) {
		this.conditions = conditions;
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

	@Override
	public void responDataParse(Object... param) {
		String parseParam = (String)param[1];
		// A null param[1] never reaches the JSONObject constructor, so every field keeps its
		// previous value.
		if(parseParam!=null)
		{
			try{
				JSONObject json = new JSONObject(parseParam);
				
				// error, message and conditions are all required. A missing key throws before
				// qTypeList is reassigned, keeping the previous list.
				this.error = json.getString("error");
				this.message = json.getString("message");
				this.conditions = json.getString("conditions");
				this.qTypeList = QueryHotleType.parse(conditions);							
	
			}catch(JSONException e){e.printStackTrace();}
		}
	}

}
