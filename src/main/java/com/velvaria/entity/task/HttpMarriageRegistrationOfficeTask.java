/*
 * Parses the registration-office response, keeping "error" and "message" and turning the "dengjis"
 * text into MarriageRegistrationOffice items exposed through getCaseAlbums.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.MarriageRegistrationOffice;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚姻登记处
 * 
 */
public class HttpMarriageRegistrationOfficeTask extends HttpTask {
	String dengjis = "";
	private String error = "";
	private String message = "";
	/**
	 * This field holds MarriageRegistrationOffice items, and each successful parse replaces it
	 * with the list that parse returns.
	 */
	private ArrayList<MarriageRegistrationOffice> caseAlbums = new ArrayList<MarriageRegistrationOffice>();
	
	public HttpMarriageRegistrationOfficeTask(Handler handler, int what) {
		super(handler, what);
	}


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
	public void responDataParse(Object... objs) {
		String jsonData = (String) objs[1];
		try {
			JSONObject threadsobj = new JSONObject(jsonData);
			// No check comes before these reads; the keys are read in order, and a missing one
			// throws JSONException, leaving the later fields and the list unchanged.
			error = threadsobj.getString("error");
			message = threadsobj.getString("message");
			dengjis = threadsobj.getString("dengjis");
			caseAlbums = MarriageRegistrationOffice.parse(dengjis);		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
