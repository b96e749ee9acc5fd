/*
 * Represents one title/values pair of wine details. parse(String, List) appends one pair per JSON
 * array element, and parse(String) does the same into a new list that it returns.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WineDetailParameterEntity implements JsonInterface {
    private String title;
    private String values;

    public String getTitle() {
        return title;
    }

    public String getValues() {
        return values;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        title = json.optString("title");
        values = json.optString("values");
    }

    public static void parse(String json, List<WineDetailParameterEntity> list) {
        try {
            // Malformed text throws before the loop, and a non-object element throws mid-loop. The
            // catch prints the trace and leaves earlier pairs in place.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WineDetailParameterEntity item = new WineDetailParameterEntity();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<WineDetailParameterEntity> parse(String json) {
        // The returned list is never null.
        ArrayList<WineDetailParameterEntity> list = new ArrayList<WineDetailParameterEntity>();
        parse(json, list);
        return list;
    }
}
