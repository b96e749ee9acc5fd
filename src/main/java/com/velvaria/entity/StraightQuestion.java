/*
 * Maps a title and content from one JSON object. The static parse turns a JSON array string into
 * items appended to a caller's list.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class StraightQuestion implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // optString returns a default string instead of throwing, so a missing key never aborts
        // parsing. Each call overwrites both fields.
        title = json.optString("title");
        content = json.optString("content");
    }

    public static void parse(String json, List<StraightQuestion> list) {
        // Stops at the first malformed element and keeps the earlier ones. A null list throws
        // NullPointerException once an element is added, and that exception is not caught.
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                StraightQuestion item = new StraightQuestion();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
