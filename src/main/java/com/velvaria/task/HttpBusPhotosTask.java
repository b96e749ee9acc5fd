/*
 * Parses a photos response into a list of BusPhotos, keeping the raw error, message and photos
 * strings alongside it.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.BusPhotos;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBusPhotosTask extends HttpDataConnet {

	String photos = "";
	String error = "";
	String message = "";
	private ArrayList<BusPhotos> photosData = new ArrayList<BusPhotos>();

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

	public HttpBusPhotosTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);

	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			// getString throws JSONException when a key is missing, so error, message and photos
			// must all be present. They are assigned in turn, so a missing photos key still
			// updates error and message while photosData keeps its previous list.
			error = json.getString("error");
			message = json.getString("message");
			photos = json.getString("photos");
			// photosData is replaced by whatever getDTOList returns rather than filled in place.
			photosData = BusPhotos.getDTOList(photos);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
