/*
 * Reads entries that pair an id with a list of SetOfDetailContent title/value items from JSON.
 * parseJsonData reads the id and builds the nested list. The static parse methods run it for each
 * element of a top-level array, filling either a given list or a new one.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SetOfDetail implements JsonInterface {
    private String id;
    private ArrayList<SetOfDetailContent> setOfDetailContent;

    public String getId() {
        return id;
    }

    public ArrayList<SetOfDetailContent> getSetOfDetailContent() {
        return setOfDetailContent;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        id = json.optString("id");
        JSONArray setOfDetailContentArray = json.optJSONArray("setOfDetailContent");
        // A new ArrayList is created on every call, so the getter is non-null after parsing even
        // when setOfDetailContent is missing or is not an array.
        setOfDetailContent = new ArrayList<SetOfDetailContent>();
        if (setOfDetailContentArray != null) {
            for (int i = 0; i < setOfDetailContentArray.length(); i++) {
                // Entries that are not objects give null here and are skipped, so they do not stop
                // the loop.
                JSONObject item = setOfDetailContentArray.optJSONObject(i);
                if (item != null) {
                    SetOfDetailContent bean = new SetOfDetailContent();
                    bean.parseJsonData(item);
                    setOfDetailContent.add(bean);
                }
            }
        }
    }

    /**
     * Here a non-object element throws from getJSONObject. The exception is printed and the
     * remaining elements are not read, though earlier ones stay in the list.
     */
    public static void parse(String json, List<SetOfDetail> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                SetOfDetail item = new SetOfDetail();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned list is new on each call and never null.
     */
    public static ArrayList<SetOfDetail> parse(String json) {
        ArrayList<SetOfDetail> list = new ArrayList<SetOfDetail>();
        parse(json, list);
        return list;
    }
}
