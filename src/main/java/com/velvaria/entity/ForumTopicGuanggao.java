/*
 * Reads a list of entries that carry only a path string from a JSON array. The static parse method
 * fills a caller-given list, one instance per array element.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class ForumTopicGuanggao implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String path;

    public String getPath() {
        return path;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Set to an empty string when the object has no path key.
        path = json.optString("path");
    }

    /**
     * Appends and never clears. Invalid text or a non-object element stops parsing, the exception
     * is printed, and items already added stay in the list.
     */
    public static void parse(String json, List<ForumTopicGuanggao> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ForumTopicGuanggao item = new ForumTopicGuanggao();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
