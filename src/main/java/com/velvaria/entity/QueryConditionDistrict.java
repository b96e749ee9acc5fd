/*
 * Reads selectable entries (a title, an attr_value_id and a selected flag) from a JSON array. The
 * two-argument parse fills a caller's list. The one-argument parse makes a new ArrayList, fills it
 * the same way and returns it. selected stays writable after parsing.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryConditionDistrict implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private boolean selected;
    private String title;
    private String attr_value_id;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getAttr_value_id() {
        return attr_value_id;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // optBoolean yields false when the key is missing, so entries start unselected unless the
        // JSON says true.
        selected = json.optBoolean("selected");
        title = json.optString("title");
        attr_value_id = json.optString("attr_value_id");
    }

    /**
     * On a malformed array or a non-object element, the exception is printed and parsing stops at
     * that point. For [{…},3,{…}] only the first entry is added.
     */
    public static void parse(String json, List<QueryConditionDistrict> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                QueryConditionDistrict item = new QueryConditionDistrict();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null. On bad input the list is empty or holds the entries read before the
     * failure.
     */
    public static ArrayList<QueryConditionDistrict> parse(String json) {
        ArrayList<QueryConditionDistrict> list = new ArrayList<QueryConditionDistrict>();
        parse(json, list);
        return list;
    }
}
