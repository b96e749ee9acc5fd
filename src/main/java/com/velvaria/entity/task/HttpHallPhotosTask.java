/*
 * Parses the hall-photos response, storing "error" and "message" and turning the "hallPhotos" text
 * into a list of HotelHallsPhotos through NetSfJsonInterface.getDTOList.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HotelHallsPhotos;
import com.velvaria.utils.NetSfJsonInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店大厅的图片
 */
public class HttpHallPhotosTask extends HttpTask {

	String error = "";
	String message = "";
	String hallPhotos = "";

	/**
	 * This list is replaced, not refilled, on each successful parse, so a list obtained from
	 * getPhotoList before parsing does not see the new photos.
	 */
	private ArrayList<HotelHallsPhotos> photoList = new ArrayList<HotelHallsPhotos>();

	public HttpHallPhotosTask(Handler handler, int what) {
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


	public ArrayList<HotelHallsPhotos> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(ArrayList<HotelHallsPhotos> photoList) {
		this.photoList = photoList;
	}

	@Override
	public void responDataParse(Object... objs) {
		String jsonData = (String) objs[1];
		try {
			JSONObject photoobj = new JSONObject(jsonData);
			if (photoobj != null && !photoobj.equals("[]"))
			{
				// The three keys are read in order with getString, which throws when a key is
				// missing; fields read before that key keep their new values, and photoList stays
				// as it was.
				error = photoobj.getString("error");
				message = photoobj.getString("message");
				hallPhotos = photoobj.getString("hallPhotos");
				photoList = NetSfJsonInterface.getDTOList(hallPhotos);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
