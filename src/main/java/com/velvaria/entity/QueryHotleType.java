/*
 * Reads a titled, id-tagged group of AttrValues from JSON. parseJsonData builds the nested list
 * from the "list" array. The static parse methods apply it to each element of a top-level array,
 * filling either a caller's list or a new one.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class QueryHotleType implements JsonInterface {
    private List<AttrValues> list;
    private String title;
    private String id;

    public List<AttrValues> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        JSONArray listArray = json.optJSONArray("list");
        // A fresh ArrayList replaces the field on every call, dropping earlier contents. It is
        // non-null after parsing even when the list key is absent.
        list = new ArrayList<AttrValues>();
        if (listArray != null) {
            for (int i = 0; i < listArray.length(); i++) {
                // optJSONObject returns null for non-object entries, which are skipped instead of
                // ending the loop, so [{…},"x",{…}] yields two AttrValues.
                JSONObject item = listArray.optJSONObject(i);
                if (item != null) {
                    AttrValues bean = new AttrValues();
                    bean.parseJsonData(item);
                    list.add(bean);
                }
            }
        }
        title = json.optString("title");
        id = json.optString("id");
    }

    /**
     * Unlike the nested loop above, a non-object element here throws from getJSONObject. That
     * stops the loop and is only printed.
     */
    public static void parse(String json, List<QueryHotleType> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                QueryHotleType item = new QueryHotleType();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list, never null, holding whatever parse managed to add.
     */
    public static ArrayList<QueryHotleType> parse(String json) {
        ArrayList<QueryHotleType> list = new ArrayList<QueryHotleType>();
        parse(json, list);
        return list;
    }
}
