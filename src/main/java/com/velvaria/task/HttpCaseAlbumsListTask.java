/*
 * Parses a case album list response into ShopCase entries, along with raw error, message and
 * casecount strings. All string fields start empty and the list starts empty, so getters return
 * those defaults until a response has been parsed.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.ShopCase;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCaseAlbumsListTask extends HttpDataConnet {

	String albums = "";
	private String error = "";
	private String message = "";
	String casecount = "";
	private ArrayList<ShopCase> caseAlbums=new ArrayList<ShopCase>();
	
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

	public HttpCaseAlbumsListTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);

	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			// error, message and albums are read in order with getString, so any missing key
			// throws JSONException and stops the remaining steps, including the casecount read.
			error = json.getString("error");
			message = json.getString("message");
			albums = json.getString("albums");
			// When Utils.isEmpty reports albums empty, parsing is skipped and caseAlbums keeps the
			// previous list rather than being cleared.
			if(!Utils.isEmpty(albums)){
				caseAlbums=ShopCase.parse(albums);
			}
			// casecount is read last. If it is missing, caseAlbums has already been replaced while
			// casecount keeps its old value.
			casecount=json.getString("casecount");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
