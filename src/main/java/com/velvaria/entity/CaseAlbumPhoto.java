package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

public class CaseAlbumPhoto implements JsonInterface {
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

    public static class PhotoBean {
    }
}
