/*
 * Holds a title/value string pair copied from a JSON object by parseJsonData. A missing key leaves
 * an empty string.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

public class SetOfDetailContent implements JsonInterface {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        title = json.optString("title");
        value = json.optString("value");
    }
}
