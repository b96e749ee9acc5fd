/*
 * Parses a hotel photo response. responDataParse reads the text in param[1] and stores error,
 * message and the raw photos JSON string. NetSfJsonInterface.getHotelPhotosList then turns that
 * string into a new list, which replaces photoList and is returned by getPhotoList.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HotelPhotos;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.NetSfJsonInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHotelPhotosTask  extends HttpDataConnet{

	public HttpHotelPhotosTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}
	String error = "";
	String message = "";
	String photos = "";
    /**
     * Replaced rather than refilled on each successful parse, so a reference taken from
     * getPhotoList earlier keeps the old list.
     */
    private ArrayList<HotelPhotos> photoList = new ArrayList<HotelPhotos>();
	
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
	public void responDataParse(Object... param) {
		String info = (String)param[1];

		try{
			JSONObject json = new JSONObject(info);
			if(json!=null&&!json.equals("[]"))
			{
				error = json.getString("error");
				message = json.getString("message");
				photos = json.getString("photos");
				// Reached only after error, message and photos have all been read. A JSONException
				// from any getString skips it and leaves photoList as it was.
				photoList = NetSfJsonInterface.getHotelPhotosList(photos);
			}
			
		}catch(JSONException e){e.printStackTrace();}
	}

}
