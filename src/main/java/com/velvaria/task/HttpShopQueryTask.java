/*
 * Parses a category query response with the net.sf.json library rather than org.json. It fills
 * error, message and the conditions text, and turns conditions into QueryHotleType entries for
 * getqTypeList. responDataParse does nothing when the body in its second argument is null;
 * otherwise the getters return what it read.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.QueryHotleType;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

/**
 * @描述 查询分类
 */
public class HttpShopQueryTask extends HttpDataConnet{

	private ArrayList<QueryHotleType> qTypeList = new ArrayList<QueryHotleType>();
	String conditions = "";
	private String error = "";
	private String message = "";


	public HttpShopQueryTask(Handler handler, int cmd) {
		super(handler, cmd);
	}

	public ArrayList<QueryHotleType> getqTypeList() {
		return qTypeList;
	}

	public void setqTypeList(ArrayList<QueryHotleType> qTypeList) {
		this.qTypeList = qTypeList;
	}

	
	public String getConditions() {
		return conditions;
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
	public void responDataParse(Object... object) {
		
		String info  = (String) object[1];
		if(info!=null){
			JSONObject json = null;
			try {
				// JSONObject.fromObject builds the object from the string; the net.sf.json
				// JSONException it can throw is the type caught below.
				json = JSONObject.fromObject(info);
				error = json.getString("error");
				message = json.getString("message");
				conditions = json.getString("conditions");
				// qTypeList is replaced only when conditions is non-empty per Utils.isEmpty; an
				// empty value keeps the earlier list.
				if(!Utils.isEmpty(conditions)){
					qTypeList = QueryHotleType.parse(conditions);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
	}


}
