/*
 * Holds a wine product entry parsed from JSON: a name, photo, tag and several is_* flags, all kept
 * as strings. The two parse overloads share one path. The list-returning form creates an ArrayList
 * and delegates to the form that appends one instance per JSON array element.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WineBrandEntity implements JsonInterface {
    private String is_lower;
    private String is_discount;
    private String is_hui;
    private String is_hot;
    private String tag_name;
    private String productName;
    private String photo;

    public String getIs_lower() {
        return is_lower;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public String getIs_hui() {
        return is_hui;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getProductName() {
        return productName;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // The is_* flags stay as the raw strings optString returns, empty when a key is absent;
        // nothing here converts them to booleans.
        is_lower = json.optString("is_lower");
        is_discount = json.optString("is_discount");
        is_hui = json.optString("is_hui");
        is_hot = json.optString("is_hot");
        tag_name = json.optString("tag_name");
        productName = json.optString("productName");
        photo = json.optString("photo");
    }

    public static void parse(String json, List<WineBrandEntity> list) {
        try {
            // Malformed text adds nothing. A non-object element ends the loop with earlier entries
            // kept, and the catch only prints the trace.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WineBrandEntity item = new WineBrandEntity();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<WineBrandEntity> parse(String json) {
        // Never returns null: on failure the caller gets an empty or partial list.
        ArrayList<WineBrandEntity> list = new ArrayList<WineBrandEntity>();
        parse(json, list);
        return list;
    }
}
