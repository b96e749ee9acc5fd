/*
 * Describes a music track (name, url, singer, length, tag and cover PhotosBean) plus a play flag,
 * all parsed from JSON. parse builds one instance per element of a JSON array. parseJsonData fills
 * the strings and hands a nested photo object to PhotosBean.parseJsonData.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class WeddingToolMusic implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String state;
    private String music_name;
    private String music_url;
    private String singer;
    private String length;
    private String tag_type;
    private PhotosBean photo;
    /**
     * setPlay lets callers change this flag after parsing; a later parseJsonData call overwrites
     * it from the JSON.
     */
    private boolean play;

    public void setState(String state) {
        this.state = state;
    }

    public String getMusic_name() {
        return music_name;
    }

    public String getMusic_url() {
        return music_url;
    }

    public String getSinger() {
        return singer;
    }

    public String getLength() {
        return length;
    }

    public String getTag_type() {
        return tag_type;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        state = json.optString("state");
        music_name = json.optString("music_name");
        music_url = json.optString("music_url");
        singer = json.optString("singer");
        length = json.optString("length");
        tag_type = json.optString("tag_type");
        // photo is replaced only when the key holds an object. Otherwise the field keeps its prior
        // value, which is null on a fresh instance, so getPhoto can return null.
        JSONObject photoJson = json.optJSONObject("photo");
        if (photoJson != null) {
            photo = new PhotosBean();
            photo.parseJsonData(photoJson);
        }
        // optBoolean yields false when play is missing.
        play = json.optBoolean("play");
    }

    public static void parse(String json, List<WeddingToolMusic> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WeddingToolMusic item = new WeddingToolMusic();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
