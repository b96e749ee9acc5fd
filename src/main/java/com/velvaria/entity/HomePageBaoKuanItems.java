/*
 * Reads item entries with link, title, thumbnail, share URL and description from a JSON array.
 * parse creates one instance per element and fills it through parseJsonData; the class has getters
 * only.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class HomePageBaoKuanItems implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String link;
    private String title;
    private String thumb;
    private String share_url;
    private String desc;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        link = json.optString("link");
        title = json.optString("title");
        thumb = json.optString("thumb");
        share_url = json.optString("share_url");
        desc = json.optString("desc");
    }

    /**
     * Appends to the caller's list. Invalid text or a non-object element stops the loop with a
     * printed JSONException, and earlier items stay in place.
     */
    public static void parse(String json, List<HomePageBaoKuanItems> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                HomePageBaoKuanItems item = new HomePageBaoKuanItems();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
