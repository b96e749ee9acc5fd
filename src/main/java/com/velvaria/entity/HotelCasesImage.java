/*
 * Reads a JSON array of objects into instances that each keep one photos string. parse and its
 * list-returning overload work as in the other array parsers.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Does not implement Serializable, so instances cannot be written with Java serialization.
 */
public class HotelCasesImage implements JsonInterface {
    private String photos;

    public String getPhotos() {
        return photos;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // optString stores a non-string value as its JSON text, so "photos":["a","b"] is kept as
        // the string ["a","b"].
        photos = json.optString("photos");
    }

    public static void parse(String json, List<HotelCasesImage> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                HotelCasesImage item = new HotelCasesImage();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<HotelCasesImage> parse(String json) {
        ArrayList<HotelCasesImage> list = new ArrayList<HotelCasesImage>();
        parse(json, list);
        return list;
    }
}
