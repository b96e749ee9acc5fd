/*
 * Holds a category as cat_id and cat_name read from JSON. parse builds one instance per element of
 * a JSON array and appends each to the caller's list.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class WeddingProductFunction implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String cat_id;
    private String cat_name;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        cat_id = json.optString("cat_id");
        cat_name = json.optString("cat_name");
    }

    public static void parse(String json, List<WeddingProductFunction> list) {
        try {
            // On malformed text nothing is added. A non-object element stops the loop while
            // keeping earlier categories, and the catch only prints the trace.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WeddingProductFunction item = new WeddingProductFunction();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
