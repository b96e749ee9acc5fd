/*
 * Holds forum member entries (user id, face, user name and dateline) read from JSON. Unlike the
 * thread types, it also has setters for three of its fields. parse fills a list the caller
 * supplies, one instance per array element.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class ForumMember implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String uid;
    private String face;
    private String uname;
    private String dateline;

    public String getUid() {
        return uid;
    }

    /**
     * The uid, face and uname setters let callers change values after parsing. dateline has no
     * setter, so only parseJsonData writes it.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getDateline() {
        return dateline;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        uid = json.optString("uid");
        face = json.optString("face");
        uname = json.optString("uname");
        dateline = json.optString("dateline");
    }

    /**
     * There is no list-returning overload here, so the caller must pass a list, and parsed members
     * are appended to it.
     */
    public static void parse(String json, List<ForumMember> list) {
        try {
            // Malformed text or a non-object element raises a JSONException. It is printed here,
            // and items parsed before it stay in the list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ForumMember item = new ForumMember();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
