/*
 * Parses forum sections from a JSON array: each element fills a description, a thread count,
 * today's post count, a title, an icon and a code, all kept as strings. parse(String) wraps
 * parse(String, List) around a fresh ArrayList, so each call returns a new list rather than a
 * shared one.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumAll implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String description;
    private String threads;
    private String today_posts;
    private String title;
    private String icon;
    private String code;

    public String getDescription() {
        return description;
    }

    public String getThreads() {
        return threads;
    }

    public String getToday_posts() {
        return today_posts;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // optString gives an empty string for an absent key, so threads and today_posts are never
        // null but may not be numeric; parse them before counting.
        description = json.optString("description");
        threads = json.optString("threads");
        today_posts = json.optString("today_posts");
        title = json.optString("title");
        icon = json.optString("icon");
        code = json.optString("code");
    }

    public static void parse(String json, List<ForumAll> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ForumAll item = new ForumAll();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This never returns null: on malformed input the result is empty, or holds only the elements
     * read before the error.
     */
    public static ArrayList<ForumAll> parse(String json) {
        ArrayList<ForumAll> list = new ArrayList<ForumAll>();
        parse(json, list);
        return list;
    }
}
