/*
 * Reads entries with an adv_type, link, title, from and thumb from a JSON array. parse creates one
 * instance per element and fills it through parseJsonData. Values are reachable only through
 * getters once parsed.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class HomeGuangGaoWei implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String adv_type;
    private String link;
    private String title;
    private String from;
    private String thumb;

    public String getAdv_type() {
        return adv_type;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getFrom() {
        return from;
    }

    public String getThumb() {
        return thumb;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        adv_type = json.optString("adv_type");
        link = json.optString("link");
        title = json.optString("title");
        from = json.optString("from");
        thumb = json.optString("thumb");
    }

    /**
     * Appends to the caller's list; there is no overload that creates the list.
     */
    public static void parse(String json, List<HomeGuangGaoWei> list) {
        try {
            // Malformed text or a non-object element raises a JSONException. It is printed and not
            // rethrown, leaving earlier items in the list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                HomeGuangGaoWei item = new HomeGuangGaoWei();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
