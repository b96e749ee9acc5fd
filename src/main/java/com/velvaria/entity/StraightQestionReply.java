/*
 * Parses a reply made of face, nick_name, dateline and content strings, plus an optional quoted
 * reply of the same type read recursively from the qutoe key. The static parse fills a caller's
 * list from a JSON array string, with one parseJsonData call per element.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class StraightQestionReply implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String face;
    private String nick_name;
    private String dateline;
    private String content;
    private StraightQestionReply qutoe;

    public String getFace() {
        return face;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getDateline() {
        return dateline;
    }

    public String getContent() {
        return content;
    }

    public StraightQestionReply getQutoe() {
        return qutoe;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        // Always returns null and ignores its argument.
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        face = json.optString("face");
        nick_name = json.optString("nick_name");
        dateline = json.optString("dateline");
        content = json.optString("content");
        // Recursion depth follows the nesting of qutoe objects. When qutoe is absent, a reused
        // instance keeps its earlier quote while its strings are overwritten.
        JSONObject qutoeJson = json.optJSONObject("qutoe");
        if (qutoeJson != null) {
            qutoe = new StraightQestionReply();
            qutoe.parseJsonData(qutoeJson);
        }
    }

    public static void parse(String json, List<StraightQestionReply> list) {
        // Items parsed before a JSONException stay in the list, and the exception is printed
        // rather than rethrown.
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                StraightQestionReply item = new StraightQestionReply();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
