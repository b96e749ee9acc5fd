/*
 * Reads image data from a JSON object into six string fields (width, height, path, thumbnail,
 * photo and role_id) and one int, posation. Only posation has a setter, so it is the one value
 * callers can change after parsing.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class PhotosBean implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String width;
    private String height;
    private String path;
    private String thumbnail;
    private String photo;
    private String role_id;
    private int posation;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRole_id() {
        return role_id;
    }

    public int getPosation() {
        return posation;
    }

    public void setPosation(int posation) {
        this.posation = posation;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // width and height stay strings, so any caller needing numbers must convert them itself.
        width = json.optString("width");
        height = json.optString("height");
        path = json.optString("path");
        thumbnail = json.optString("thumbnail");
        photo = json.optString("photo");
        role_id = json.optString("role_id");
        // optInt returns 0 when posation is missing or not numeric, so a bean parsed without it
        // reports 0.
        posation = json.optInt("posation");
    }
}
