/*
 * Holds one delivery address read from a JSON object and fills a caller's list from a JSON array
 * string. Each array element becomes one instance through parseJsonData. The class is
 * Serializable, so parsed addresses can be passed around in serialized form. Province and city
 * appear both as code strings and as name strings, each read from its own key.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class WineReceiptAddressList implements JsonInterface, Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    private String is_default;
    private String consignee;
    private String address;
    private String mobile;
    private String addr_id;
    private String province_name;
    private String city_name;
    private String province;
    private String city;

    public String getIs_default() {
        return is_default;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddr_id() {
        return addr_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // optString never throws on a missing key, so an element lacking, say, mobile still yields
        // an item, with the library's default string in that field.
        is_default = json.optString("is_default");
        consignee = json.optString("consignee");
        address = json.optString("address");
        mobile = json.optString("mobile");
        addr_id = json.optString("addr_id");
        province_name = json.optString("province_name");
        city_name = json.optString("city_name");
        province = json.optString("province");
        city = json.optString("city");
    }

    /**
     * Adds to the given list without clearing it. When parsing fails partway, the items parsed
     * before the failure stay in the list and the exception is only printed.
     */
    public static void parse(String json, List<WineReceiptAddressList> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WineReceiptAddressList item = new WineReceiptAddressList();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
