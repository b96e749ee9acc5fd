/*
 * Holds a big and a small image string for one photo, copied from a JSON object by parseJsonData,
 * where an absent key gives an empty string.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class DirectCommentPhoto implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String big_img;
    private String small_img;

    public String getBig_img() {
        return big_img;
    }

    public String getSmall_img() {
        return small_img;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        big_img = json.optString("big_img");
        small_img = json.optString("small_img");
    }
}
