/*
 * Describes a photo by its URL, height and width, parsed from JSON. parse appends one instance per
 * JSON array element to the caller's list, and the single-argument form returns the results in a
 * new ArrayList.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WineDetailPhotos implements JsonInterface {
    private String photo;
    private int height;
    private int width;

    public String getPhoto() {
        return photo;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        photo = json.optString("photo");
        // optInt gives 0 for a missing or non-numeric height or width, so a caller computing width
        // / height must handle 0.
        height = json.optInt("height");
        width = json.optInt("width");
    }

    public static void parse(String json, List<WineDetailPhotos> list) {
        try {
            // Malformed text or a non-object element ends parsing; photos already appended stay in
            // the list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WineDetailPhotos item = new WineDetailPhotos();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<WineDetailPhotos> parse(String json) {
        ArrayList<WineDetailPhotos> list = new ArrayList<WineDetailPhotos>();
        parse(json, list);
        return list;
    }
}
