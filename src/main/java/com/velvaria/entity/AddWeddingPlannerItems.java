/*
 * Holds one wedding planner item as a name and id pair and builds lists of them from JSON array
 * text, each array element filled in through parseJsonData.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class AddWeddingPlannerItems implements JsonInterface {
    private String item_name;
    private String item_id;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    /**
     * Always returns null, so this class offers no way to turn its fields back into JSON.
     */
    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * optString gives an empty string for a missing key and the text form of any other value, so
     * both fields are non-null after this call.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        item_name = json.optString("item_name");
        item_id = json.optString("item_id");
    }

    /**
     * A JSONException, from malformed text or an element that is not an object, is caught around
     * the whole loop, so items added before it stay in the list and the rest are skipped; "[{},5]"
     * adds one item.
     */
    public static void parse(String json, List<AddWeddingPlannerItems> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                AddWeddingPlannerItems item = new AddWeddingPlannerItems();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
