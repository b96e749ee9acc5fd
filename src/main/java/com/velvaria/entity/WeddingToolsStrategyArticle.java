/*
 * Models an article category: a name plus a list of CateItem entries, each with photo, name, desc
 * and id. parse builds one category per element of a JSON array. Each category's parseJsonData
 * builds its own CateItem list by passing every object element to CateItem.parseJsonData.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeddingToolsStrategyArticle implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String cateName;
    /**
     * Null before the first parseJsonData call; after it, always a list, possibly empty.
     */
    private List<WeddingToolsStrategyArticle.CateItem> cateItems;

    public String getCateName() {
        return cateName;
    }

    public List<WeddingToolsStrategyArticle.CateItem> getCateItems() {
        return cateItems;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        cateName = json.optString("cateName");
        JSONArray cateItemsArray = json.optJSONArray("cateItems");
        // A fresh list is made on each call. A missing or non-array cateItems key therefore yields
        // an empty list, and reparsing discards old items.
        cateItems = new ArrayList<WeddingToolsStrategyArticle.CateItem>();
        if (cateItemsArray != null) {
            for (int i = 0; i < cateItemsArray.length(); i++) {
                JSONObject item = cateItemsArray.optJSONObject(i);
                // Non-object elements are skipped, so [{...}, "x"] produces one item.
                if (item != null) {
                    WeddingToolsStrategyArticle.CateItem bean = new WeddingToolsStrategyArticle.CateItem();
                    bean.parseJsonData(item);
                    cateItems.add(bean);
                }
            }
        }
    }

    public static void parse(String json, List<WeddingToolsStrategyArticle> list) {
        try {
            // Malformed text adds nothing; a non-object top-level element ends the loop and
            // earlier categories are kept.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WeddingToolsStrategyArticle item = new WeddingToolsStrategyArticle();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class CateItem implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        private String photo;
        private String name;
        private String desc;
        private String id;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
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
            // optString turns missing keys into empty strings.
            photo = json.optString("photo");
            name = json.optString("name");
            desc = json.optString("desc");
            id = json.optString("id");
        }
    }
}
