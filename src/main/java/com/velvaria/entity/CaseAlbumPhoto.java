package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class CaseAlbumPhoto implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private PhotosBean photo;

    public PhotosBean getPhoto() {
        return photo;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        JSONObject photoJson = json.optJSONObject("photo");
        if (photoJson != null) {
            photo = new PhotosBean();
            photo.parseJsonData(photoJson);
        }
    }
}
