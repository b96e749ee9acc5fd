/*
 * Reads activity entries (type, id, link, title, cover, formatted time, an end flag and a banner)
 * from a JSON array. parse creates one instance per element, fills it through parseJsonData and
 * appends it to the caller's list. The class has getters only, so parsing is the sole way to set
 * values.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class HomePageActivityItems implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String id;
    private String link;
    private String title;
    private String cover;
    private String time_format;
    private String is_end;
    private String banner;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getTime_format() {
        return time_format;
    }

    public String getIs_end() {
        return is_end;
    }

    public String getBanner() {
        return banner;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        type = json.optString("type");
        id = json.optString("id");
        link = json.optString("link");
        title = json.optString("title");
        cover = json.optString("cover");
        time_format = json.optString("time_format");
        is_end = json.optString("is_end");
        banner = json.optString("banner");
    }

    /**
     * Appends without clearing the list, so repeated calls accumulate entries.
     */
    public static void parse(String json, List<HomePageActivityItems> list) {
        try {
            // A JSONException from invalid text or from a non-object element ends the loop. The
            // error is printed, and entries parsed before it stay in the list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                HomePageActivityItems item = new HomePageActivityItems();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
