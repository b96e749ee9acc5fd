/*
 * Builds article list entries from a JSON array: parse creates one instance per element, fills it
 * through parseJsonData and appends it to the caller's list. The class has getters but no setters,
 * so its fields change only through parseJsonData.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeddingToolsStrategyArticleItem implements JsonInterface, Serializable {

    private String id;
    private String title;
    private String from_channel;
    private String desc;
    private String thumb;
    private String views;
    private String media_type;
    private String dateline;
   /**
    * Not taken from the JSON; parseJsonData sets it to the constant "2" for every parsed item.
    */
   private String show_type;
  

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFrom_channel() {
        return from_channel;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getViews() {
        return views;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getDateline() {
        return dateline;
    }

    public String getShow_type() {
        return show_type;
    }

    @Override
    public String pageJsonData(JSONObject item) {

        // Always returns null; articles are only read from JSON.
        return null;
    }

    @Override
    public void parseJsonData(JSONObject jsonObject) {

        // Input rejected by StringUtils2.isValid leaves all fields, show_type included, null.
        if (StringUtils2.isValid(jsonObject)) {
            this.id = JsonFieldReader.getInstance().readString(jsonObject, "id");
            this.title = JsonFieldReader.getInstance().readString(jsonObject, "title");
            this.from_channel = JsonFieldReader.getInstance().readString(jsonObject, "from_channel");
            this.desc = JsonFieldReader.getInstance().readString(jsonObject, "desc");
            this.thumb = JsonFieldReader.getInstance().readString(jsonObject, "thumb");
            this.views = JsonFieldReader.getInstance().readString(jsonObject, "views");
            this.media_type = JsonFieldReader.getInstance().readString(jsonObject, "media_type");
            this.dateline = JsonFieldReader.getInstance().readString(jsonObject, "dateline");
            // Fixed regardless of the input object, so every parsed article reports the same
            // value.
            this.show_type = "2";
        }
    }

    /**
     * Appends without clearing; a JSON error stops the loop and keeps the entries added so far.
     */
    public static void parse(String jsonData, List<WeddingToolsStrategyArticleItem> strategyarticlelist) {
        try {
            JSONArray weddingInterestarray = new JSONArray(jsonData);
            for (int i = 0; i < weddingInterestarray.length(); i++) {
                JSONObject item = weddingInterestarray.getJSONObject(i);
                WeddingToolsStrategyArticleItem entry = new WeddingToolsStrategyArticleItem();
                entry.parseJsonData(item);
                strategyarticlelist.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
