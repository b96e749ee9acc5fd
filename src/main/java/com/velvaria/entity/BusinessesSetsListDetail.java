/*
 * Holds the product id, photo, title, price and view count of one set, read from the same keys as
 * the matching fields of BusinessesSets, and builds lists of them from JSON array text; unlike
 * BusinessesSets it is not Serializable.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BusinessesSetsListDetail implements JsonInterface {
    private String product_id;
    private String photo;
    private String title;
    /**
     * price is stored as text; a JSON number 88.5 becomes "88.5".
     */
    private String price;
    private String views_num;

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

    public String getViews_num() {
        return views_num;
    }

    /**
     * Always returns null.
     */
    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * A missing key leaves the matching field as an empty string, never null.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        product_id = json.optString("product_id");
        photo = json.optString("photo");
        title = json.optString("title");
        price = json.optString("price");
        views_num = json.optString("views_num");
    }

    /**
     * Elements are read in order; the first JSONException ends the loop, keeping earlier items,
     * and is only printed.
     */
    public static void parse(String json, List<BusinessesSetsListDetail> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                BusinessesSetsListDetail item = new BusinessesSetsListDetail();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list that may be empty.
     */
    public static ArrayList<BusinessesSetsListDetail> parse(String json) {
        ArrayList<BusinessesSetsListDetail> list = new ArrayList<BusinessesSetsListDetail>();
        parse(json, list);
        return list;
    }
}
