/*
 * Holds a city id and name, read from JSON objects or arrays of them; being Serializable,
 * instances can be stored or passed in serialized form.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class AddressDetail implements JsonInterface, Serializable {
    /**
     * Declared explicitly so the serialization version stays the same when the class body is
     * edited; a stream is only read back when its id matches.
     */
    private static final long serialVersionUID = 1L;
    private String city_id;
    private String city_name;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * Both fields become non-null: a missing key yields an empty string.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        city_id = json.optString("city_id");
        city_name = json.optString("city_name");
    }

    /**
     * On bad text nothing is added; on a non-object element the items before it are kept.
     */
    public static void parse(String json, List<AddressDetail> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                AddressDetail item = new AddressDetail();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
