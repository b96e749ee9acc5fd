/*
 * Parses a calendar response into a list of ChinaCalendarEntity objects. It reads error, message
 * and the nested jiris text through JsonFieldReader. The constructor passes the Handler and code
 * to HttpTask. After responDataParse runs, getCaseAlbums returns the parsed list.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ChinaCalendarEntity;
import com.velvaria.utils.JsonFieldReader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpChinaCalendarEntityTask extends HttpTask {

	public HttpChinaCalendarEntityTask(Handler handler, int what) {
		super(handler, what);
	}

	/**
	 * Raw JSON text of the jiris field. It has no getter and serves only as input to
	 * ChinaCalendarEntity.getDTOList.
	 */
	String jiris = "";
   private String error="";
   private String message="";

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

	/**
	 * Starts empty, so a reader before any response sees an empty list. Each parse replaces it
	 * whole.
	 */
	private ArrayList<ChinaCalendarEntity> caseAlbums=new ArrayList<ChinaCalendarEntity>();
	

	@Override
	public void responDataParse(Object... respon) {
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);

			// These reads go through JsonFieldReader rather than calling getString on the object
			// directly. What comes back for an absent key is decided in that helper.
			this.error=JsonFieldReader.getInstance().getString(jsonObj, "error");
			this.message=JsonFieldReader.getInstance().getString(jsonObj, "message");
			this.jiris=JsonFieldReader.getInstance().getString(jsonObj, "jiris");
			// jiris must be read before this call, because getDTOList builds the list from that
			// text.
			this.caseAlbums =ChinaCalendarEntity.getDTOList(jiris);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
