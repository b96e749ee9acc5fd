/*
 * Holds one attribute value's title and id, and turns JSON array text into lists of them, either
 * added to a caller's list or returned as a new one.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AttrValues implements JsonInterface {
    private String title;
    private String attr_value_id;

    public String getTitle() {
        return title;
    }

    public String getAttr_value_id() {
        return attr_value_id;
    }

    /**
     * Always returns null; the fields are only read from JSON, never written back.
     */
    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * A missing key leaves an empty string, and a number such as 7 is stored as "7".
     */
    @Override
    public void parseJsonData(JSONObject json) {
        title = json.optString("title");
        attr_value_id = json.optString("attr_value_id");
    }

    /**
     * The catch wraps the loop, so a non-object element stops parsing with earlier items already
     * in the list.
     */
    public static void parse(String json, List<AttrValues> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                AttrValues item = new AttrValues();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: malformed text gives an empty list, and a bad element gives the items
     * read before it.
     */
    public static ArrayList<AttrValues> parse(String json) {
        ArrayList<AttrValues> list = new ArrayList<AttrValues>();
        parse(json, list);
        return list;
    }
}
