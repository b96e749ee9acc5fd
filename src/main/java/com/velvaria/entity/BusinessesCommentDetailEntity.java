/*
 * Holds one comment's score, author nick name, text and logo, and builds lists of such comments
 * from JSON array text. Instances are Serializable.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessesCommentDetailEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * score is stored as text; a JSON number 4.5 becomes "4.5", so it must be parsed before
     * comparing or averaging.
     */
    private String score;
    private String nick_name;
    private String content;
    private String logo;

    public String getScore() {
        return score;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Always returns null.
     */
    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * All four fields end up non-null, since optString returns an empty string for a missing key.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        score = json.optString("score");
        nick_name = json.optString("nick_name");
        content = json.optString("content");
        logo = json.optString("logo");
    }

    /**
     * Parsing stops at the first JSONException; comments already added stay in the list and the
     * error is only printed.
     */
    public static void parse(String json, List<BusinessesCommentDetailEntity> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                BusinessesCommentDetailEntity item = new BusinessesCommentDetailEntity();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list, never null; it is empty if the text is not a JSON array.
     */
    public static ArrayList<BusinessesCommentDetailEntity> parse(String json) {
        ArrayList<BusinessesCommentDetailEntity> list = new ArrayList<BusinessesCommentDetailEntity>();
        parse(json, list);
        return list;
    }
}
