/*
 * Reads tag entries from JSON array text. parse builds one instance per element, and parseJsonData
 * copies the tag_id and tag_name strings out of each object.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class HomePageSelectKind implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String tag_id;
    private String tag_name;

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // optString gives an empty string, not null, for a missing key, so both getters return
        // non-null after parsing.
        tag_id = json.optString("tag_id");
        tag_name = json.optString("tag_name");
    }

    public static void parse(String json, List<HomePageSelectKind> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                HomePageSelectKind item = new HomePageSelectKind();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
