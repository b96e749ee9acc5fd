/*
 * Reads thread summaries (id, title, flags, author id, reply count) from JSON into objects that
 * offer only getters. parse(String, List) builds one instance per element of a JSON array and
 * fills it through parseJsonData. parse(String) wraps that call with a fresh list.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumEssenceThread implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String tid;
    private String title;
    private String is_top;
    private String is_jinghua;
    private String has_image;
    private String uid;
    private String replies;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getIs_jinghua() {
        return is_jinghua;
    }

    public String getHas_image() {
        return has_image;
    }

    public String getUid() {
        return uid;
    }

    public String getReplies() {
        return replies;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        tid = json.optString("tid");
        title = json.optString("title");
        is_top = json.optString("is_top");
        is_jinghua = json.optString("is_jinghua");
        has_image = json.optString("has_image");
        uid = json.optString("uid");
        replies = json.optString("replies");
    }

    /**
     * Adds to the given list and never clears it, so any earlier contents stay in front of the new
     * items.
     */
    public static void parse(String json, List<ForumEssenceThread> list) {
        try {
            // A JSONException from invalid text, or from an element that is not an object, stops
            // the loop. It is printed and not rethrown, so the list keeps only the items parsed
            // before the failure.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ForumEssenceThread item = new ForumEssenceThread();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience overload: returns an empty list rather than throwing when the text cannot be
     * parsed.
     */
    public static ArrayList<ForumEssenceThread> parse(String json) {
        ArrayList<ForumEssenceThread> list = new ArrayList<ForumEssenceThread>();
        parse(json, list);
        return list;
    }
}
