/*
 * Parses a hotel photo response, storing "error" and "message" and converting the "photos" text
 * into HotelPhotos items through NetSfJsonInterface.getHotelPhotosList.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HotelPhotos;
import com.velvaria.utils.NetSfJsonInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取酒店照片
 * 
 */
public class HttpHotelPhotosTask extends HttpTask {

	String error = "";
	String message = "";
	String photos = "";
	
	/**
	 * This list is replaced by the converter's result on each successful parse, so callers should
	 * fetch it through getPhotoList after parsing rather than keep an older reference.
	 */
	private ArrayList<HotelPhotos> photoList = new ArrayList<HotelPhotos>();
	
	public HttpHotelPhotosTask(Handler handler, int what) {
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

	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public ArrayList<HotelPhotos> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(ArrayList<HotelPhotos> photoList) {
		this.photoList = photoList;
	}

	@Override
	public void responDataParse(Object... objs) {
		String jsonData = (String) objs[1];
		try {
			
			JSONObject photoobj = new JSONObject(jsonData);
			if (photoobj != null && !photoobj.equals("[]"))
			{
				// The keys are read in order with getString; a missing "photos" throws after error
				// and message are already updated, and photoList keeps its old content.
				error = photoobj.getString("error");
				message = photoobj.getString("message");
				photos = photoobj.getString("photos");
				photoList = NetSfJsonInterface.getHotelPhotosList(photos);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
