/*
 * Holds one hotel photo record keyed by "hotel_id" and builds a list of them from a JSON array
 * string. parse reads the array with org.json and fills one object per element through the
 * org.json overload of parseJsonData.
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
 * 酒店图片
 */
public class HotelPhotos implements JsonInterface,Serializable {

	private static final long serialVersionUID = -8605724629373363305L;

	/**
	 * Each field defaults to "", so getters on a new object return "" unless a setter has stored
	 * something else.
	 */
	private String photo_id = "";// 图片id

    private String hotel_id = "";// 酒店id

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

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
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
     * Accepts net.sf.json objects, but parse below never reaches it because its elements are typed
     * as org.json.JSONObject. Keys are read in order, and the first getString that fails ends the
     * sequence, leaving the later fields unchanged.
     */
    public void parseJsonData(JSONObject data) {
        try {
            this.photo_id = data.getString("photo_id");
            this.hotel_id = data.getString("hotel_id");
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
     * Returns a new list every time, never null. For an array string of two objects it holds two
     * entries. If Utils.isEmpty accepts the input, parsing is skipped. Malformed JSON or a
     * non-object element is printed and swallowed, and what was built so far is returned.
     */
    public static ArrayList<HotelPhotos> parse(String jsonData) {
        ArrayList<HotelPhotos> mArrayList = new ArrayList<HotelPhotos>();
        if (!Utils.isEmpty(jsonData)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    org.json.JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HotelPhotos iteam = new HotelPhotos();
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
     * The org.json counterpart of the overload above, and the one parse calls. For example, if
     * "closed" is missing, photo_id through size are set, while closed, clientip and dateline keep
     * their prior values.
     */
    @Override
    public void parseJsonData(org.json.JSONObject data) {

        try {
            this.photo_id = data.getString("photo_id");
            this.hotel_id = data.getString("hotel_id");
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
