/*
 * Holds one wine set row read from a JSON object and turns a JSON array string into a list of
 * rows. The static parse methods create an instance per array element, fill it with parseJsonData,
 * and append it. The one-argument overload wraps that in a new ArrayList, which it returns. All
 * nine fields are strings, prices included.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WineSetEntity implements JsonInterface {
    private String is_hot;
    private String is_discount;
    private String is_hui;
    private String member_price;
    private String price;
    private String photo;
    private String market_price;
    private String title;
    private String product_id;

    public String getIs_hot() {
        return is_hot;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public String getIs_hui() {
        return is_hui;
    }

    public String getMember_price() {
        return member_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getTitle() {
        return title;
    }

    public String getProduct_id() {
        return product_id;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Reads each key with optString, so an absent key gives the library's default string
        // instead of an exception or a null field.
        is_hot = json.optString("is_hot");
        is_discount = json.optString("is_discount");
        is_hui = json.optString("is_hui");
        member_price = json.optString("member_price");
        price = json.optString("price");
        photo = json.optString("photo");
        market_price = json.optString("market_price");
        title = json.optString("title");
        product_id = json.optString("product_id");
    }

    /**
     * Keeps whatever the list already holds. On a JSONException the loop stops, so for a
     * five-element array whose fourth element is not an object, three items are appended and the
     * trace is printed.
     */
    public static void parse(String json, List<WineSetEntity> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WineSetEntity item = new WineSetEntity();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list if the string cannot be parsed as an array at all.
     */
    public static ArrayList<WineSetEntity> parse(String json) {
        ArrayList<WineSetEntity> list = new ArrayList<WineSetEntity>();
        parse(json, list);
        return list;
    }
}
