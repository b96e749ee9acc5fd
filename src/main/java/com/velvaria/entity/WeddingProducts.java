/*
 * Holds a product listing parsed from JSON, with price, title, views, photo and click_url all kept
 * as strings. parse appends one instance per element of a JSON array to the caller's list.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class WeddingProducts implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String price;
    private String title;
    private String views;
    private String photo;
    private String click_url;

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public String getPhoto() {
        return photo;
    }

    public String getClick_url() {
        return click_url;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Numeric-looking values such as price and views are stored as the strings optString
        // returns, with empty strings for missing keys. Callers must convert them before doing
        // arithmetic.
        price = json.optString("price");
        title = json.optString("title");
        views = json.optString("views");
        photo = json.optString("photo");
        click_url = json.optString("click_url");
    }

    public static void parse(String json, List<WeddingProducts> list) {
        try {
            // Malformed text adds nothing; a non-object element ends parsing and earlier products
            // are kept.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WeddingProducts item = new WeddingProducts();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
