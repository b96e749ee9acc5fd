/*
 * Holds a shop's logo and name parsed from JSON. The static parse converts a JSON array string
 * into a list of these, one instance per array element.
 */
package com.velvaria.entity.invitition;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class InvitationShop implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String shopLogo;
    private String shopName;

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Missing keys become empty strings through optString, never null.
        shopLogo = json.optString("shopLogo");
        shopName = json.optString("shopName");
    }

    /**
     * Adds to the caller's list and does not clear it first. If the array text is malformed,
     * nothing is added. If a later element is not an object, the earlier shops stay in the list.
     */
    public static void parse(String json, List<InvitationShop> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                InvitationShop item = new InvitationShop();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
