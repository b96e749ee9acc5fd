/*
 * Reads records of three string fields (point, type and nums) from JSON. The static parse walks a
 * JSON array and runs parseJsonData on a fresh PointItem for each element, appending each to the
 * caller's list.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class PointItem implements JsonInterface {
    private String point;
    private String type;
    private String nums;

    public String getPoint() {
        return point;
    }

    public String getType() {
        return type;
    }

    public String getNums() {
        return nums;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        point = json.optString("point");
        type = json.optString("type");
        nums = json.optString("nums");
    }

    /**
     * Appends to the given list without clearing it first. If the text is not a JSON array, or an
     * element is not an object, the JSONException is printed and the loop stops. For [{…},5,{…}]
     * only the first item is added.
     */
    public static void parse(String json, List<PointItem> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                PointItem item = new PointItem();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
