/*
 * Parses a hall-photo response by storing error and message and converting the "hallPhotos" text
 * into a list of HotelHallsPhotos through NetSfJsonInterface.getDTOList. Each successful parse
 * replaces photoList instead of adding to it.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HotelHallsPhotos;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.NetSfJsonInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHallPhotosTask extends HttpDataConnet {

	String error = "";

	String message = "";
	/**
	 * Raw JSON text of the "hallPhotos" key, kept after conversion.
	 */
	String hallPhotos = "";

	/**
	 * 大厅看图数据
	 */
	private ArrayList<HotelHallsPhotos> photoList = new ArrayList<HotelHallsPhotos>();

	public HttpHallPhotosTask(Handler h, int cmd) {
		super(h, cmd);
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
	public void responDataParse(Object... params) {
		String info = (String) params[1];
		try {/*
			 * 第一步解析out json
			 */
			JSONObject json = new JSONObject(info);
			if (json != null && !json.equals("[]")) {
				error = json.getString("error");
				message = json.getString("message");
				hallPhotos = json.getString("hallPhotos");
				// photoList is replaced only after all three keys are read; a missing key throws
				// first and leaves the previous list.
				photoList = NetSfJsonInterface.getDTOList(hallPhotos);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
