/*
 * Represents gallery entries, each with a product name, description, photo and link, parsed from
 * JSON. Two entry points share one list: parseTheme adds a single entry from a JSON object, and
 * parseDetail adds one entry per element of a JSON array. Both fill entries through parseJsonData.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class WeddingProductGallerys implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String product_name;
    private String desc;
    private String photo;
    private String click_url;

    public String getProduct_name() {
        return product_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhoto() {
        return photo;
    }

    public String getClick_url() {
        return click_url;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Every field is replaced on each call, and optString turns missing keys into empty
        // strings.
        product_name = json.optString("product_name");
        desc = json.optString("desc");
        photo = json.optString("photo");
        click_url = json.optString("click_url");
    }

    /** Appends the theme (one JSON object) to list, ahead of the product items. */
    public static void parseTheme(String json, List<WeddingProductGallerys> list) {
        try {
            WeddingProductGallerys theme = new WeddingProductGallerys();
            // new JSONObject throws before list.add runs, so malformed theme text adds nothing to
            // the list.
            theme.parseJsonData(new JSONObject(json));
            list.add(theme);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Appends the product items of a JSON array to list. */
    public static void parseDetail(String json, List<WeddingProductGallerys> list) {
        try {
            // Both methods append, so the theme stays first only if parseTheme ran on an empty
            // list before this call. A non-object element ends the loop and keeps the items
            // already added.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WeddingProductGallerys item = new WeddingProductGallerys();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
