/*
 * Maps one JSON object to a case record. Four string fields come through optString, and an
 * optional nested photo object is parsed by PhotosBean.parseJsonData. There is no array helper, so
 * callers parse each object themselves.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class HotelCase implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private PhotosBean photo;
    private String shopName;
    private String title;
    private String id;
    private String type;

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // photo is only assigned when the key holds an object, so getPhoto returns null for a
        // missing or non-object value and callers must check it.
        JSONObject photoJson = json.optJSONObject("photo");
        if (photoJson != null) {
            photo = new PhotosBean();
            photo.parseJsonData(photoJson);
        }
        shopName = json.optString("shopName");
        title = json.optString("title");
        id = json.optString("id");
        type = json.optString("type");
    }
}
