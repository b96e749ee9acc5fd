/*
 * Parses the case album collections of a shop: error, message, albums and casecount are copied as
 * text, and non-empty albums text becomes a list of ShopCase.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ShopCase;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家的案例集管理
 */
public class HttpCaseAlbumsListTask extends HttpTask {
	String albums="";
	private String error="";
	private String message="";
	String casecount="";
	private ArrayList<ShopCase> caseAlbums; 
	public HttpCaseAlbumsListTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
		// Created here so getCaseAlbums returns an empty list, not null, before any response
		// arrives.
		caseAlbums=new ArrayList<ShopCase>();
	}

	public String getCasecount() {
		return casecount;
	}

	public void setCasecount(String casecount) {
		this.casecount = casecount;
	}

	public String getAlbums() {
		return albums;
	}

	public void setAlbums(String albums) {
		this.albums = albums;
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

	public ArrayList<ShopCase> getCaseAlbums() {
		return caseAlbums;
	}

	public void setCaseAlbums(ArrayList<ShopCase> caseAlbums) {
		this.caseAlbums = caseAlbums;
	}

	@Override
	public void responDataParse(Object... values) {

		final String httpResult = (String) values[1];
		try {
			final JSONObject jsonObj = new JSONObject(httpResult);
			error  =jsonObj.getString("error");
			message  =jsonObj.getString("message");
			albums  =jsonObj.getString("albums");
			// Utils.isEmpty decides whether to parse. For empty albums text, the list from earlier
			// stays as it is rather than being emptied.
			if(!Utils.isEmpty(albums))
				caseAlbums = ShopCase.parse(albums);
			// casecount is read last, so a response lacking it still updates the album list but
			// leaves casecount at its earlier value.
			casecount  =jsonObj.getString("casecount");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
