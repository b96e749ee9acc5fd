/*
 * Parses a single case album response, decoding the nested "case" object into a CaseAlbums entity
 * exposed by getCaseAlbums, alongside raw error and message strings.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.CaseAlbums;
import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCaseAlbumsTask extends HttpDataConnet {

	String albums = "";
	private String error = "";
	private String message = "";
	private CaseAlbums caseAlbums=new CaseAlbums();
	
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

	public HttpCaseAlbumsTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);

	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			error = json.getString("error");
			message = json.getString("message");
			// The response key is "case", but its raw text is stored in the albums field and
			// returned by getAlbums.
			albums = json.getString("case");
			// The entity is built in a local and swapped in only after parseJsonData returns. A
			// "case" value that is missing or not a JSON object leaves the earlier CaseAlbums in
			// place, although error and message may already be updated by then.
			CaseAlbums ca=new CaseAlbums();
			ca.parseJsonData(new JSONObject(albums));
			caseAlbums=ca;
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
