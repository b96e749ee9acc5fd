/*
 * Member with a face and a uname read from JSON. parseJsonData copies both keys with optString,
 * and the static parse wraps a JSON object text around that call.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class Member implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String face;
    private String uname;

    public String getFace() {
        return face;
    }

    public String getUname() {
        return uname;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Both values are overwritten on every call, so a reused Member takes empty strings for
        // any key that the new JSON lacks.
        face = json.optString("face");
        uname = json.optString("uname");
    }

    /** Fills member from the JSON object text; a malformed text leaves it as it was. */
    public static void parse(String json, Member member) {
        try {
            member.parseJsonData(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
