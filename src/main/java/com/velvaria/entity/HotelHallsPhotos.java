/*
 * Holds one hall photo record and turns a JSON array string into a list of them. parse feeds each
 * org.json element to parseJsonData. parseJsonPhotoData fills only the photo field from a
 * net.sf.json object.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.json.JSONArray;

/**
 * 宴会厅图片
 */
public class HotelHallsPhotos implements JsonInterface, Serializable {

	/**
	 * Two parseJsonData overloads fill the same fields. One takes net.sf.json.JSONObject; the
	 * other takes the org.json.JSONObject required by JsonInterface.
	 */
	private static final long serialVersionUID = -8605724629373363305L;

	/**
	 * Fields start as "" and change only through the parse methods or the setters. A partly parsed
	 * object therefore still returns "" for the fields it did not reach.
	 */
	private String photo_id = "";// 图片id

	private String hall_id = "";// 宴会厅id

	private String title = "";

	private String photo = "";// 图片

	private String size = "";// 大小

	private String closed = "";// 是否公开

	private String clientip = "";

	private String dateline = "";

	public String getPhoto_id() {
		return photo_id;
	}

	public void setPhoto_id(String photo_id) {
		this.photo_id = photo_id;
	}

	public String getHall_id() {
		return hall_id;
	}

	public void setHall_id(String hall_id) {
		this.hall_id = hall_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getClosed() {
		return closed;
	}

	public void setClosed(String closed) {
		this.closed = closed;
	}

	public String getClientip() {
		return clientip;
	}

	public void setClientip(String clientip) {
		this.clientip = clientip;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	/**
	 * Reads the keys in a fixed order, and the first getString that throws stops the rest. Earlier
	 * fields keep their new values and later ones keep their old values. For example, with "size"
	 * absent, photo_id, hall_id, title and photo are set, while size, closed, clientip and
	 * dateline stay as they were.
	 */
	public void parseJsonData(JSONObject data) {
		try {
			this.photo_id = data.getString("photo_id");
			this.hall_id = data.getString("hall_id");
			this.title = data.getString("title");
			this.photo = data.getString("photo");
			this.size = data.getString("size");
			this.closed = data.getString("closed");
			this.clientip = data.getString("clientip");
			this.dateline = data.getString("dateline");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets only photo; every other field keeps its current value.
	 */
	public void parseJsonPhotoData(JSONObject data) {
		try {
			this.photo = data.getString("photo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always returns a new, non-null list. If Utils.isEmpty accepts the input, the list comes back
	 * empty. A JSONException ends parsing, and the elements built before it are returned.
	 */
	public static ArrayList<HotelHallsPhotos> parse(String jsonData) {
		ArrayList<HotelHallsPhotos> mArrayList = new ArrayList<HotelHallsPhotos>();
		if (!Utils.isEmpty(jsonData)) {
			try {
				JSONArray jsonArray = new JSONArray(jsonData);
				for (int i = 0; i < jsonArray.length(); i++) {
					org.json.JSONObject jsonObject = jsonArray.getJSONObject(i);
					HotelHallsPhotos iteam = new HotelHallsPhotos();
					// jsonObject has the static type org.json.JSONObject, so this calls the
					// JsonInterface overload, not the net.sf.json one.
					iteam.parseJsonData(jsonObject);
					mArrayList.add(iteam);
				}
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
		}
		return mArrayList;
	}

	/**
	 * Always returns null.
	 */
	@Override
	public String pageJsonData(org.json.JSONObject data) {
		return null;
	}

	/**
	 * Uses the same key order and partial-fill behaviour as the net.sf.json overload, but catches
	 * org.json's exception instead.
	 */
	@Override
	public void parseJsonData(org.json.JSONObject data) {

		try {
			this.photo_id = data.getString("photo_id");
			this.hall_id = data.getString("hall_id");
			this.title = data.getString("title");
			this.photo = data.getString("photo");
			this.size = data.getString("size");
			this.closed = data.getString("closed");
			this.clientip = data.getString("clientip");
			this.dateline = data.getString("dateline");
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}
}
