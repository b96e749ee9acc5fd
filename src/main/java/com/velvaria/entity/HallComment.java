/*
 * Implements the JSON parsing callback with no effect: parseJsonData reads nothing, and
 * pageJsonData returns null for any input.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

public class HallComment implements JsonInterface {

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
    }
}
