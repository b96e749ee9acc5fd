/*
 * Holds one product set (product id, photo, title, price, view count, url, comment count and a hot
 * description) and reads lists of them from JSON array text. Every field is a string filled by
 * optString, and instances are Serializable.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessesSets implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * product_id is text; a numeric id 42 is stored as "42".
     */
    private String product_id;
    private String photo;
    private String title;
    /**
     * price is text and must be parsed before arithmetic.
     */
    private String price;
    private String views_num;
    private String url;
    /**
     * comments_count is text; a missing key gives "" rather than "0".
     */
    private String comments_count;
    private String hot_desc;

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

    public String getUrl() {
        return url;
    }

    public String getComments_count() {
        return comments_count;
    }

    public String getHot_desc() {
        return hot_desc;
    }

    /**
     * Always returns null; this class only reads JSON.
     */
    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * None of the eight fields is null after this call, since optString returns an empty string
     * for a missing key.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        product_id = json.optString("product_id");
        photo = json.optString("photo");
        title = json.optString("title");
        price = json.optString("price");
        views_num = json.optString("views_num");
        url = json.optString("url");
        comments_count = json.optString("comments_count");
        hot_desc = json.optString("hot_desc");
    }

    /**
     * A JSONException from bad text or a non-object element is caught outside the loop; sets
     * parsed before it remain in the list.
     */
    public static void parse(String json, List<BusinessesSets> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                BusinessesSets item = new BusinessesSets();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the filled list, never null.
     */
    public static ArrayList<BusinessesSets> parse(String json) {
        ArrayList<BusinessesSets> list = new ArrayList<BusinessesSets>();
        parse(json, list);
        return list;
    }
}
