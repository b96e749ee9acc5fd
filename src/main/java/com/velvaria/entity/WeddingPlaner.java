package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class WeddingPlaner implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String name;
    private String telPhone;
    private String icon;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        userId = json.optString("userId");
        name = json.optString("name");
        telPhone = json.optString("telPhone");
        icon = json.optString("icon");
    }
}
