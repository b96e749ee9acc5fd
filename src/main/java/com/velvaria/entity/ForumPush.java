/*
 * Creates placeholder objects from a JSON array. parseJsonData reads no fields, so each element
 * only adds one empty instance. A three-element array therefore yields a list of three instances
 * that carry no data.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ForumPush implements JsonInterface {

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
    }

    public static void parse(String json, List<ForumPush> list) {
        try {
            // Elements must still be JSON objects; the first one that is not ends the loop, and
            // the exception is printed.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ForumPush item = new ForumPush();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a fresh list, empty when the text is not a valid JSON array.
     */
    public static ArrayList<ForumPush> parse(String json) {
        ArrayList<ForumPush> list = new ArrayList<ForumPush>();
        parse(json, list);
        return list;
    }
}
