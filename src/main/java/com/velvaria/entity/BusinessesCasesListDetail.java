/*
 * Holds one case list entry (type, id, photo, link and title) and builds lists of these from JSON
 * array text. Instances are Serializable with a fixed version id.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessesCasesListDetail implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * type is kept as raw text; a JSON number 2 is stored as "2", so compare it as a string.
     */
    private String type;
    private String id;
    private String photo;
    private String link;
    private String title;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Always returns null; only the reading direction is implemented.
     */
    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * Each field is read with optString, so a missing key gives an empty string rather than null.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        type = json.optString("type");
        id = json.optString("id");
        photo = json.optString("photo");
        link = json.optString("link");
        title = json.optString("title");
    }

    /**
     * Objects are created and added in array order; a JSONException stops the loop and is only
     * printed, so the caller cannot tell a partial list from a complete one.
     */
    public static void parse(String json, List<BusinessesCasesListDetail> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                BusinessesCasesListDetail item = new BusinessesCasesListDetail();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience overload that returns the filled list, empty on malformed input.
     */
    public static ArrayList<BusinessesCasesListDetail> parse(String json) {
        ArrayList<BusinessesCasesListDetail> list = new ArrayList<BusinessesCasesListDetail>();
        parse(json, list);
        return list;
    }
}
