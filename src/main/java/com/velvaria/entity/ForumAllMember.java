/*
 * Parses forum members and keeps them in the static AllMap keyed by uid, so every caller in the
 * process reads the same shared map. parse itself only adds or replaces entries and never clears
 * the map, so members from earlier calls stay visible.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ForumAllMember implements JsonInterface {
    /**
     * AllMap is public, static and mutable: any code can read or change it, and it lasts as long
     * as the class stays loaded.
     */
    public static Map<String, ForumAllMember> AllMap = new HashMap<String, ForumAllMember>();
    private String uid;
    private String uname;
    private String face;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getFace() {
        return face;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        uid = json.optString("uid");
        uname = json.optString("uname");
        face = json.optString("face");
    }

    /**
     * Fills AllMap from a member array, keyed by uid. Members parsed before a malformed element stay.
     */
    public static void parse(String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ForumAllMember member = new ForumAllMember();
                member.parseJsonData(array.getJSONObject(i));
                // A repeated uid replaces the earlier member, so the last element with that uid
                // wins; members without a uid all map to the same key.
                AllMap.put(member.getUid(), member);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
