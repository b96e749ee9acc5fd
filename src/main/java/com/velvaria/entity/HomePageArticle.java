/*
 * Reads article entries carrying tag id and name, start date, day count, title, description,
 * thumbnail and font colour from a JSON array. parse creates one instance per element, fills it
 * through parseJsonData and appends it to the caller's list. Every value is kept as a string,
 * including day_nums and the date.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class HomePageArticle implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String tag_id;
    private String start_date;
    private String day_nums;
    private String tag_name;
    private String title;
    private String desc;
    private String thumb;
    private String font_color;

    public String getTag_id() {
        return tag_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getDay_nums() {
        return day_nums;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getFont_color() {
        return font_color;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        tag_id = json.optString("tag_id");
        start_date = json.optString("start_date");
        day_nums = json.optString("day_nums");
        tag_name = json.optString("tag_name");
        title = json.optString("title");
        desc = json.optString("desc");
        thumb = json.optString("thumb");
        font_color = json.optString("font_color");
    }

    /**
     * Appends to the list passed in; nothing is removed from it first.
     */
    public static void parse(String json, List<HomePageArticle> list) {
        try {
            // Any JSONException stops the loop and is only printed. Items already added remain, so
            // a partial list is possible.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                HomePageArticle item = new HomePageArticle();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
