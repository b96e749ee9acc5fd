/*
 * Reads the album list of the current shop from a response: the error, message and photos keys are
 * copied as text, and the photos text is turned into a BusPhotos list.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.BusPhotos;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API-获取当前商家的所有相册
 */
public class HttpBusPhotosTask extends  HttpTask{


	String photos="";
	String error="";
	String message="";
	private ArrayList<BusPhotos> photosData = new ArrayList<BusPhotos>();
	public HttpBusPhotosTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
	}


	public String getPhotos() {
		return photos;
	}


	public void setPhotos(String photos) {
		this.photos = photos;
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


	public ArrayList<BusPhotos> getPhotosData() {
		return photosData;
	}


	public void setPhotosData(ArrayList<BusPhotos> photosData) {
		this.photosData = photosData;
	}


	@Override
	public void responDataParse(Object... values) {


		final String httpResult = (String) values[1];
		try {

			final JSONObject jsonObj = new JSONObject(httpResult);
			//获取当前商家的所有相册
			error =jsonObj.getString("error");
			message =jsonObj.getString("message");
			photos =jsonObj.getString("photos");
			// org.json getString coerces a nested array or object to its JSON text, which
			// getDTOList then parses. A missing key throws, so the keys after it and photosData
			// keep their earlier values, which are empty on first use.
			photosData =BusPhotos.getDTOList(photos);

		}catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
