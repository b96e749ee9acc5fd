/*
 * Reads address records from JSON into three strings: cityinfo, province_id and province_name. The
 * static parse turns a JSON array into instances and appends them to a caller's list.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class ReceipeAddress implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String cityinfo;
    private String province_id;
    private String province_name;

    public String getCityinfo() {
        return cityinfo;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Every key goes through optString, so absent keys become empty strings and no field is
        // null after parsing.
        cityinfo = json.optString("cityinfo");
        province_id = json.optString("province_id");
        province_name = json.optString("province_name");
    }

    /**
     * The list is not cleared first, so two calls on the same list append duplicates. A
     * JSONException is printed and ends the loop, keeping entries parsed before it.
     */
    public static void parse(String json, List<ReceipeAddress> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ReceipeAddress item = new ReceipeAddress();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
