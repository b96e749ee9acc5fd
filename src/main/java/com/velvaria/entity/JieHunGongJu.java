/*
 * Reads a JSON array into records holding type, img_url, name and desc strings. parse makes one
 * instance per element and lets parseJsonData copy the four keys.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class JieHunGongJu implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String img_url;
    private String name;
    private String desc;

    public String getType() {
        return type;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        // Returns null whatever the input, so this type produces no string through the interface.
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Absent keys become empty strings rather than null.
        type = json.optString("type");
        img_url = json.optString("img_url");
        name = json.optString("name");
        desc = json.optString("desc");
    }

    public static void parse(String json, List<JieHunGongJu> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JieHunGongJu item = new JieHunGongJu();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
