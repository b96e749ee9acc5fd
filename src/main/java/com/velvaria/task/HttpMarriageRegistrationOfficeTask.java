/*
 * Parses a registration office response. The text in param[1] yields error, message and the raw
 * dengjis JSON string, and MarriageRegistrationOffice.parse turns that string into a new list. No
 * emptiness check wraps the reads. Every key is read with getString, so all of them must be
 * present.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.MarriageRegistrationOffice;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结婚登记处 HTTP请求类
 */
public class HttpMarriageRegistrationOfficeTask extends HttpDataConnet{

	public HttpMarriageRegistrationOfficeTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}
	String dengjis = "";
	private String error = "";
	private String message = "";
	/**
	 * Holds the list built from dengjis, and each successful parse replaces it with a new list.
	 */
	private ArrayList<MarriageRegistrationOffice> caseAlbums = new ArrayList<MarriageRegistrationOffice>();
	
	public String getDengjis() {
		return dengjis;
	}
	public void setDengjis(String dengjis) {
		this.dengjis = dengjis;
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
	public ArrayList<MarriageRegistrationOffice> getCaseAlbums() {
		return caseAlbums;
	}
	public void setCaseAlbums(ArrayList<MarriageRegistrationOffice> caseAlbums) {
		this.caseAlbums = caseAlbums;
	}
	
	@Override
	public void responDataParse(Object... param) {
		String info = (String)param[1];
		
		try{
			JSONObject json = new JSONObject(info);
			// error, message and dengjis are all required. A missing key throws before caseAlbums
			// is reassigned, so the previous list survives. Fields assigned before the failing key
			// keep their new values.
			error = json.getString("error");
			message = json.getString("message");
			dengjis = json.getString("dengjis");
			caseAlbums = MarriageRegistrationOffice.parse(dengjis);				
			
		}catch(JSONException e){
			e.printStackTrace();
		}
	}

}
