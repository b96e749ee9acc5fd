/*
 * Holds one comment (logo, nick name, score and content) and reads lists of them from JSON array
 * text, using the same four keys as BusinessesCommentDetailEntity.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessesComments implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String logo;
    private String nick_name;
    /**
     * score is the raw text from JSON, such as "5", not a number.
     */
    private String score;
    private String content;

    public String getLogo() {
        return logo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * Missing keys give empty strings, so getters return non-null values after parsing.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        logo = json.optString("logo");
        nick_name = json.optString("nick_name");
        score = json.optString("score");
        content = json.optString("content");
    }

    /**
     * Elements are added in array order; a JSONException ends the loop with earlier comments kept
     * and is only printed.
     */
    public static void parse(String json, List<BusinessesComments> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                BusinessesComments item = new BusinessesComments();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list that is empty, not null, on malformed input.
     */
    public static ArrayList<BusinessesComments> parse(String json) {
        ArrayList<BusinessesComments> list = new ArrayList<BusinessesComments>();
        parse(json, list);
        return list;
    }
}
