/*
 * Holds four strings (title, desc, thumb and link), copied from a JSON object by parseJsonData and
 * exposed through getters only.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class Share implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String desc;
    private String thumb;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Every key uses optString, so an absent key gives an empty string and no field is null
        // after parsing. Keys are matched exactly, so "Title" would not fill title.
        title = json.optString("title");
        desc = json.optString("desc");
        thumb = json.optString("thumb");
        link = json.optString("link");
    }
}
