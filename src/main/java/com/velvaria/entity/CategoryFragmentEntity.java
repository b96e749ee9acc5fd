/*
 * Turns a JSON array into CategoryFragmentEntity instances, each holding six strings copied by
 * parseJsonData. parse(String) creates the list and delegates to parse(String, List), so both
 * overloads parse and fail the same way.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragmentEntity implements JsonInterface {
    private String link;
    private String thumb;
    private String title;
    private String views;
    private String comments;
    private String desc;

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public String getComments() {
        return comments;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // views and comments stay as strings: optString stores a JSON number such as 12 as "12",
        // and an absent key as an empty string.
        link = json.optString("link");
        thumb = json.optString("thumb");
        title = json.optString("title");
        views = json.optString("views");
        comments = json.optString("comments");
        desc = json.optString("desc");
    }

    /**
     * Appends to the given list. An input like [{...},"x"] adds one entity before getJSONObject(1)
     * throws, and the exception is printed rather than passed to the caller.
     */
    public static void parse(String json, List<CategoryFragmentEntity> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                CategoryFragmentEntity item = new CategoryFragmentEntity();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<CategoryFragmentEntity> parse(String json) {
        ArrayList<CategoryFragmentEntity> list = new ArrayList<CategoryFragmentEntity>();
        parse(json, list);
        return list;
    }
}
