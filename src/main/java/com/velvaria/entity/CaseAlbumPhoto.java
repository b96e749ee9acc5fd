/*
 * Wraps a single photo string read from a JSON object by parseJsonData, where a missing "photo"
 * key leaves an empty string.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class CaseAlbumPhoto implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String photo;

    public String getPhoto() {
        return photo;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        photo = json.optString("photo");
    }
}
