/*
 * Parses a hotel order response. The text in param[1] is logged first. Then error, message and the
 * hotelOrder JSON string are read, and PersonalOrderHotelEntity.parse builds the list returned by
 * getPOHEntity. After a failure, error holds the exception text instead of a value from the
 * server.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.entity.PersonalOrderHotelEntity;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPersonalOrderHotelTask extends HttpDataConnet{
	
	String message = "";
	String error = "";
	String hotelOrder = "";
	/**
	 * Replaced with a new list on every call, either the parsed one or an empty one after a
	 * failure.
	 */
	private ArrayList<PersonalOrderHotelEntity> POHEntity = new   ArrayList<PersonalOrderHotelEntity>();
	public HttpPersonalOrderHotelTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public  ArrayList<PersonalOrderHotelEntity> getPOHEntity() {
		return POHEntity;
	}
	public void setPOHEntity( ArrayList<PersonalOrderHotelEntity> pOHEntity) {
		POHEntity = pOHEntity;
	}
	@Override
	public void responDataParse(Object... param) {
		String info = (String)param[1];
		try {
			// Logs the raw response at info level before any parsing.
			Log.i("sadgergrddddthtyh", info);
			JSONObject json = new JSONObject(info);
			// Every key is required; a missing one throws, error is set and POHEntity is replaced
			// with an empty list.
			error = json.getString("error");
			message = json.getString("message");
			hotelOrder = json.getString("hotelOrder");
			POHEntity = PersonalOrderHotelEntity.parse(hotelOrder); 	
		} catch (JSONException e) {
			e.printStackTrace();
			// error takes the exception's toString, which is the class name followed by its
			// message. message and hotelOrder keep whatever the try had already assigned.
			error = e.toString();
			POHEntity = new ArrayList<PersonalOrderHotelEntity>();
		}
	}

}
