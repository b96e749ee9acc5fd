/*
 * Reads an image path and a big image value from one JSON object through parseJsonData. There is
 * no static list parser here, so callers handle arrays themselves.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class HomePageDynamicPhoto implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String image_path;
    private String big_img;

    public String getImage_path() {
        return image_path;
    }

    public String getBig_img() {
        return big_img;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        image_path = json.optString("image_path");
        big_img = json.optString("big_img");
    }
}
