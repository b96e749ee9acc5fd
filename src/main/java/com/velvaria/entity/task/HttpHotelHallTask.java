/*
 * Parses a hotel hall response into error and message strings and a list of HotelHalls built from
 * the "halls" text.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HotelHalls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取酒店大厅
 * 
 */
public class HttpHotelHallTask extends HttpTask {

	String error = "";
	String message = "";
	String halls = "";
	
	/**
	 * The same list object is reused across parses unless setHotelHalls replaces it, so a holder
	 * of this reference sees each refresh.
	 */
	private List<HotelHalls> hotelHalls = new ArrayList<HotelHalls>();
	
	public HttpHotelHallTask(Handler handler, int what) {
		super(handler, what);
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

	public String getHalls() {
		return halls;
	}

	public void setHalls(String halls) {
		this.halls = halls;
	}

	public List<HotelHalls> getHotelHalls() {
		return hotelHalls;
	}

	public void setHotelHalls(List<HotelHalls> hotelHalls) {
		this.hotelHalls = hotelHalls;
	}

	@Override
	public void responDataParse(Object... objs) {
		String jsonData = (String) objs[1];
		try {
			JSONObject menusobj = new JSONObject(jsonData);
			if (menusobj != null && !menusobj.equals("[]"))
			{
				error = menusobj.getString("error");
				message = menusobj.getString("message");
				halls = menusobj.getString("halls");
				// The clear runs only after "error", "message" and "halls" were all read; a
				// missing key throws before it, so the old halls remain and the list is never left
				// half-built from a failed read.
				hotelHalls.clear();
				HotelHalls.parse(halls, hotelHalls);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
