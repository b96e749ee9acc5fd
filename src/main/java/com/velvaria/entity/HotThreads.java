/*
 * Builds thread records from JSON. parse walks a JSON array and gives each object to
 * parseJsonData, which copies the string fields and turns the nested photoList array into Photo
 * objects through Photo.parseJsonData. The one-argument parse wraps the two-argument form and
 * returns a new list, so callers without their own list get one back.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotThreads implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String title;
    private String content;
    private List<Photo> photoList;
    private String recommands;
    private String replies;
    private String uname;
    private String tid;
    private String channel;
    private String photo_path;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public String getRecommands() {
        return recommands;
    }

    public String getReplies() {
        return replies;
    }

    public String getUname() {
        return uname;
    }

    public String getTid() {
        return tid;
    }

    public String getChannel() {
        return channel;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Each optString yields an empty string when the key is absent, so none of the string
        // getters returns null after a parse.
        type = json.optString("type");
        title = json.optString("title");
        content = json.optString("content");
        JSONArray photoListArray = json.optJSONArray("photoList");
        // Always a new list, even when photoList is missing, so getPhotoList never returns null
        // after parsing and repeated parses do not pile up photos.
        photoList = new ArrayList<Photo>();
        if (photoListArray != null) {
            for (int i = 0; i < photoListArray.length(); i++) {
                // Non-object entries give null here and are skipped, leaving the rest of the
                // thread intact.
                JSONObject item = photoListArray.optJSONObject(i);
                if (item != null) {
                    Photo bean = new Photo();
                    bean.parseJsonData(item);
                    photoList.add(bean);
                }
            }
        }
        recommands = json.optString("recommands");
        replies = json.optString("replies");
        uname = json.optString("uname");
        tid = json.optString("tid");
        channel = json.optString("channel");
        photo_path = json.optString("photo_path");
    }

    public static void parse(String json, List<HotThreads> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                HotThreads item = new HotThreads();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<HotThreads> parse(String json) {
        // On malformed input this returns an empty or partial list, not null or an exception.
        ArrayList<HotThreads> list = new ArrayList<HotThreads>();
        parse(json, list);
        return list;
    }
}
