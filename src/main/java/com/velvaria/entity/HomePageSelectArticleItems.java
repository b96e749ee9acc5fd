/*
 * Reads selected article entries from a JSON array. Each entry has ids, show and media types,
 * thumbnail, title, dateline, view count, source channel and description. parse creates one
 * instance per element, fills it through parseJsonData and appends it to the caller's list. Unlike
 * most parsed types here, every field also has a setter, so callers can change values after
 * parsing or build entries by hand.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class HomePageSelectArticleItems implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String article_id;
    private String tag_inst_id;
    private String show_type;
    private String thumb;
    private String title;
    private String dateline;
    private String views;
    private String from_channel;
    private String media_type;
    private String desc;
    private String id;

    public String getArticle_id() {
        return article_id;
    }

    /**
     * Setters store the value as given, null included. Only parseJsonData guarantees non-null
     * fields, as empty strings.
     */
    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTag_inst_id() {
        return tag_inst_id;
    }

    public void setTag_inst_id(String tag_inst_id) {
        this.tag_inst_id = tag_inst_id;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getFrom_channel() {
        return from_channel;
    }

    public void setFrom_channel(String from_channel) {
        this.from_channel = from_channel;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        article_id = json.optString("article_id");
        tag_inst_id = json.optString("tag_inst_id");
        show_type = json.optString("show_type");
        thumb = json.optString("thumb");
        title = json.optString("title");
        dateline = json.optString("dateline");
        views = json.optString("views");
        from_channel = json.optString("from_channel");
        media_type = json.optString("media_type");
        desc = json.optString("desc");
        id = json.optString("id");
    }

    /**
     * Appends to the given list without clearing it, so items from repeated calls pile up in
     * order.
     */
    public static void parse(String json, List<HomePageSelectArticleItems> list) {
        try {
            // On malformed text or a non-object element, a JSONException ends the loop and is
            // printed. Entries parsed before the failure remain, later ones are dropped.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                HomePageSelectArticleItems item = new HomePageSelectArticleItems();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
