/*
 * Reads pictures from a JSON array, one DynamicPic per element, each with a thumbnail, width,
 * height, link and title. The class is also Serializable. Width and height stay strings, and
 * nothing here converts them to numbers.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class DynamicPic implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String thumb;
    private String width;
    private String height;
    private String link;
    private String title;

    public String getThumb() {
        return thumb;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // optString does not throw for a missing key; it gives an empty string instead, so one
        // absent field does not stop the rest of the object from being read.
        thumb = json.optString("thumb");
        width = json.optString("width");
        height = json.optString("height");
        link = json.optString("link");
        title = json.optString("title");
    }

    public static void parse(String json, List<DynamicPic> list) {
        try {
            // A string that is not a JSON array adds nothing. An element that is not an object
            // ends the loop, and items already added stay in the list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                DynamicPic item = new DynamicPic();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
