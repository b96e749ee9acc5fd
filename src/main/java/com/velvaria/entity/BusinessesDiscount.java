/*
 * Holds a discount's title and content and reads lists of them from JSON array text; instances are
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

public class BusinessesDiscount implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Always returns null; the class has no JSON output.
     */
    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * Both fields become non-null: optString turns a missing key into an empty string and a number
     * such as 10 into "10".
     */
    @Override
    public void parseJsonData(JSONObject json) {
        content = json.optString("content");
        title = json.optString("title");
    }

    /**
     * The catch surrounds the whole loop, so a bad element ends parsing with the discounts before
     * it already in the list.
     */
    public static void parse(String json, List<BusinessesDiscount> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                BusinessesDiscount item = new BusinessesDiscount();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list; malformed text yields an empty one.
     */
    public static ArrayList<BusinessesDiscount> parse(String json) {
        ArrayList<BusinessesDiscount> list = new ArrayList<BusinessesDiscount>();
        parse(json, list);
        return list;
    }
}
