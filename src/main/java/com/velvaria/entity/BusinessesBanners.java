/*
 * Reads JSON array text into banner objects that each carry one photo string; the class is also
 * Serializable.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessesBanners implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String photo;

    public String getPhoto() {
        return photo;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * photo becomes an empty string when the key is missing, so getPhoto does not return null
     * after parsing.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        photo = json.optString("photo");
    }

    /**
     * Each array element must be an object; the first that is not ends the loop through the caught
     * JSONException, and earlier banners stay in the list.
     */
    public static void parse(String json, List<BusinessesBanners> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                BusinessesBanners item = new BusinessesBanners();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a fresh list that may be empty, never null.
     */
    public static ArrayList<BusinessesBanners> parse(String json) {
        ArrayList<BusinessesBanners> list = new ArrayList<BusinessesBanners>();
        parse(json, list);
        return list;
    }
}
