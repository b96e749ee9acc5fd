/*
 * Describes one case entry and reads lists of them from JSON array text. Every scalar field comes
 * from optString and is therefore a string, even price and likes. The optional appsArr array is
 * handed to Gson as JSON text, so two parsers cooperate on each element.
 */
package com.velvaria.entity;

import com.google.gson.Gson;
import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessesCases implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String photo;
    private String type;
    private String id;
    private String title;
    private String price;
    private String url;
    private String desc;
    private String hotel_name;
    private String likes;
    /**
     * Stays null unless the element has an appsArr key.
     */
    private String[] appsArr;

    public String getPhoto() {
        return photo;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * price is text; a JSON number 1999 is stored as "1999".
     */
    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getLikes() {
        return likes;
    }

    /**
     * Returns the array field itself, so writing into the returned array changes this object.
     */
    public String[] getAppsArr() {
        return appsArr;
    }

    /**
     * Always returns null; nothing here serializes the fields back to JSON.
     */
    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * Each optString call yields an empty string for a missing key, so all scalar fields are
     * non-null after parsing.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        photo = json.optString("photo");
        type = json.optString("type");
        id = json.optString("id");
        title = json.optString("title");
        price = json.optString("price");
        url = json.optString("url");
        desc = json.optString("desc");
        hotel_name = json.optString("hotel_name");
        likes = json.optString("likes");
        // has() guards the Gson step. opt returns the raw value and String.valueOf gives its JSON
        // text, so ["a","b"] becomes that same text and Gson returns a two-element array. A JSON
        // null value gives the text null, for which Gson returns null.
        if (json.has("appsArr")) {
            // Gson reports bad input with unchecked exceptions, not JSONException, so they are not
            // caught by the catch in parse and reach its caller.
            appsArr = new Gson().fromJson(String.valueOf(json.opt("appsArr")), String[].class);
        }
    }

    /**
     * A JSONException ends the loop with earlier items kept in the list; a Gson exception from
     * parseJsonData leaves parse entirely.
     */
    public static void parse(String json, List<BusinessesCases> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                BusinessesCases item = new BusinessesCases();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the list-filling overload in a new ArrayList.
     */
    public static ArrayList<BusinessesCases> parse(String json) {
        ArrayList<BusinessesCases> list = new ArrayList<BusinessesCases>();
        parse(json, list);
        return list;
    }
}
