/*
 * Holds a collected wine item parsed from JSON, with product_id, photo, title, price and
 * market_price as strings. parse(String) wraps parse(String, List) with a new ArrayList, so both
 * overloads fill instances through parseJsonData.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WineCollection implements JsonInterface {
    private String product_id;
    private String photo;
    private String title;
    private String price;
    private String market_price;

    public String getProduct_id() {
        return product_id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Prices are kept as strings and come back empty when a key is missing.
        product_id = json.optString("product_id");
        photo = json.optString("photo");
        title = json.optString("title");
        price = json.optString("price");
        market_price = json.optString("market_price");
    }

    public static void parse(String json, List<WineCollection> list) {
        try {
            // Malformed input or a non-object element stops parsing; items already appended stay
            // in the list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WineCollection item = new WineCollection();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<WineCollection> parse(String json) {
        // Always returns a list, which is empty when the text fails to parse as an array.
        ArrayList<WineCollection> list = new ArrayList<WineCollection>();
        parse(json, list);
        return list;
    }
}
