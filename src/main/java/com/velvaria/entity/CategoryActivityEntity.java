/*
 * Parses a JSON array into entries holding a cat_id and a title. parse(String) makes a list and
 * fills it through parse(String, List), which calls parseJsonData for each element.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivityEntity implements JsonInterface {
    private String cat_id;
    private String title;

    public String getCat_id() {
        return cat_id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        cat_id = json.optString("cat_id");
        title = json.optString("title");
    }

    /**
     * Entries already appended stay in the list when a later element is not an object, because
     * getJSONObject throws and the catch only prints the trace.
     */
    public static void parse(String json, List<CategoryActivityEntity> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                CategoryActivityEntity item = new CategoryActivityEntity();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<CategoryActivityEntity> parse(String json) {
        ArrayList<CategoryActivityEntity> list = new ArrayList<CategoryActivityEntity>();
        parse(json, list);
        return list;
    }
}
