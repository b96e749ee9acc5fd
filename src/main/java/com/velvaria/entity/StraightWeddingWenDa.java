/*
 * Parses face, nick_name, dateline and content strings, plus an optional nested qutoe of the same
 * type built recursively. Unlike StraightQestionReply it has no static array parser, so callers
 * pass each JSONObject to parseJsonData themselves.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class StraightWeddingWenDa implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String face;
    private String nick_name;
    private String dateline;
    private String content;
    private StraightWeddingWenDa qutoe;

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

    public StraightWeddingWenDa getQutoe() {
        return qutoe;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        face = json.optString("face");
        nick_name = json.optString("nick_name");
        dateline = json.optString("dateline");
        content = json.optString("content");
        // qutoe is set only when the key holds an object, so a missing or non-object value leaves
        // any earlier quote on a reused instance.
        JSONObject qutoeJson = json.optJSONObject("qutoe");
        if (qutoeJson != null) {
            qutoe = new StraightWeddingWenDa();
            qutoe.parseJsonData(qutoeJson);
        }
    }
}
