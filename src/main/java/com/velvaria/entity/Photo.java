/*
 * Wraps a single string, photo_path. parseJsonData copies it from a JSON object, and callers may
 * also replace it through the setter.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class Photo implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String photo_path;

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // optString gives an empty string when the key is absent, so photo_path is not null after
        // parsing.
        photo_path = json.optString("photo_path");
    }
}
