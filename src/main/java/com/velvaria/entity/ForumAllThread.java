/*
 * Turns thread entries from JSON into objects with string fields and a decoded photos array. The
 * static parse methods read a JSON array text, create one instance for each element and fill it
 * through parseJsonData. The one-argument parse overload allocates a fresh list and hands it to
 * the two-argument one. The class has getters but no setters, so parseJsonData is the only way its
 * fields get set.
 */
package com.velvaria.entity;

import com.google.gson.Gson;
import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumAllThread implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String tid;
    private String title;
    private String dateline;
    private String replies;
    private String recommands;
    private String uid;
    private String replay_uname;
    private String replay_uid;
    private String replay_content;
    private String postContent;
    private String is_jinghua;
    /**
     * Holds the photos value as decoded by Gson into plain Java values: JSON arrays become lists,
     * objects become maps and numbers become Double. Stays null when the source object has no
     * photos key.
     */
    private Object[] photos;
    private String is_top;
    private String has_image;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getDateline() {
        return dateline;
    }

    public String getReplies() {
        return replies;
    }

    public String getRecommands() {
        return recommands;
    }

    public String getUid() {
        return uid;
    }

    public String getReplay_uname() {
        return replay_uname;
    }

    public String getReplay_uid() {
        return replay_uid;
    }

    public String getReplay_content() {
        return replay_content;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getIs_jinghua() {
        return is_jinghua;
    }

    public Object[] getPhotos() {
        return photos;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getHas_image() {
        return has_image;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        tid = json.optString("tid");
        title = json.optString("title");
        dateline = json.optString("dateline");
        replies = json.optString("replies");
        recommands = json.optString("recommands");
        uid = json.optString("uid");
        replay_uname = json.optString("replay_uname");
        replay_uid = json.optString("replay_uid");
        replay_content = json.optString("replay_content");
        postContent = json.optString("postContent");
        is_jinghua = json.optString("is_jinghua");
        // The value is written back to JSON text and read again by Gson. A Gson syntax error is
        // not a JSONException, so it escapes the catch in parse.
        if (json.has("photos")) {
            photos = new Gson().fromJson(String.valueOf(json.opt("photos")), Object[].class);
        }
        is_top = json.optString("is_top");
        has_image = json.optString("has_image");
    }

    /**
     * Appends to the caller's list without clearing it, so two calls with the same list keep the
     * items from both.
     */
    public static void parse(String json, List<ForumAllThread> list) {
        try {
            // Malformed text or the first element that is not a JSON object ends the loop. Items
            // added before that stay in the list, later ones are dropped, and the error is only
            // printed.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ForumAllThread item = new ForumAllThread();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list: empty when the text is not a valid JSON array, and partial when an
     * element fails part way.
     */
    public static ArrayList<ForumAllThread> parse(String json) {
        ArrayList<ForumAllThread> list = new ArrayList<ForumAllThread>();
        parse(json, list);
        return list;
    }
}
