/*
 * Parses a calendar response with org.json. Its error, message and jiris values are read through
 * JsonHelper's org.json data service instead of calling getString directly. The jiris string is
 * then turned into the ChinaCalendarEntity list exposed as caseAlbums. HttpDataConnet calls
 * responDataParse with the body as its second argument.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.ChinaCalendarEntity;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpChinaCalendarEntityTask extends HttpDataConnet {
	
	/**
	 * Raw jiris JSON text. It is package-visible and has no getter here.
	 */
	String jiris = "";
	private String error = "";// 错误号
	private String message = "";// 提示语
	/**
	 * Starts empty and is replaced as a whole on each successful parse.
	 */
	private ArrayList<ChinaCalendarEntity> caseAlbums = new ArrayList<ChinaCalendarEntity>();
	
	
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
	
	public ArrayList<ChinaCalendarEntity> getCaseAlbums() {
		return caseAlbums;
	}

	public void setCaseAlbums(ArrayList<ChinaCalendarEntity> caseAlbums) {
		this.caseAlbums = caseAlbums;
	}


	public HttpChinaCalendarEntityTask(Handler mHandler, int cmdId) {
		super(mHandler, cmdId);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);//根据字符串创建一个json对象
			// How a missing or null key is handled depends on getStringValue, which differs from
			// the direct getString calls used in the other tasks.
			error = JsonHelper.getOrgJsonDataService().getStringValue(json, "error");
			message = JsonHelper.getOrgJsonDataService().getStringValue(json, "message");
			jiris = JsonHelper.getOrgJsonDataService().getStringValue(json, "jiris");
			// The list is built from the jiris text read just above.
			caseAlbums = ChinaCalendarEntity.getDTOList(jiris);
		} catch (JSONException e) {
			// Only JSONException is caught, and it is printed without clearing any earlier
			// results.
			e.printStackTrace();
		}
	}
	

}
