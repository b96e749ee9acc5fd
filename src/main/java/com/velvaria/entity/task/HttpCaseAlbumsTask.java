/*
 * Parses one case album of a shop: error and message are copied as text, the case key is stored in
 * albums, and that text is parsed as a JSON object into a CaseAlbums.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.CaseAlbums;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家的案例集
 */
public class HttpCaseAlbumsTask extends HttpTask {
	/**
	 * Holds the text of the response's case key, not of an albums key.
	 */
	String albums="";
	private String error="";
	private String message="";
	private CaseAlbums caseAlbums = new CaseAlbums();
	public HttpCaseAlbumsTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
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

	public CaseAlbums getCaseAlbums() {
		return caseAlbums;
	}
	public void setCaseAlbums(CaseAlbums caseAlbums) {
		this.caseAlbums = caseAlbums;
	}

	@Override
	public void responDataParse(Object... values) {

		final String httpResult = (String) values[1];
		try {
			final JSONObject jsonObj = new JSONObject(httpResult);
			error  =jsonObj.getString("error");
			message  =jsonObj.getString("message");
			albums  =jsonObj.getString("case");
            CaseAlbums caseAlbumsData = new CaseAlbums();
            caseAlbumsData.parseJsonData(new JSONObject(albums));
			// The new CaseAlbums replaces the field only after parsing succeeds, so if parsing
			// throws, callers still see the previous one, which is empty at first.
			caseAlbums=caseAlbumsData; 


		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
