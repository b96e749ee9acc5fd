/*
 * Turns a JSON array of text entries into objects. parse creates one instance per element, and
 * parseJsonData copies five string fields. It then builds HomePageDynamicPhoto objects from the
 * nested photoArrayList array by handing each element to that type's parseJsonData.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageTextSlipItems implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String nick_name;
    private String ulogo;
    private String desc;
    private String create_time;
    private String content;
    private ArrayList<HomePageDynamicPhoto> photoArrayList;

    public String getNick_name() {
        return nick_name;
    }

    public String getUlogo() {
        return ulogo;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<HomePageDynamicPhoto> getPhotoArrayList() {
        return photoArrayList;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Missing keys become empty strings, not null, and numbers become their text.
        nick_name = json.optString("nick_name");
        ulogo = json.optString("ulogo");
        desc = json.optString("desc");
        create_time = json.optString("create_time");
        content = json.optString("content");
        JSONArray photoArrayListArray = json.optJSONArray("photoArrayList");
        // The list is made fresh on every parse, so it is never null afterward and replaces any
        // list from an earlier call. With no photoArrayList key it stays empty.
        photoArrayList = new ArrayList<HomePageDynamicPhoto>();
        if (photoArrayListArray != null) {
            for (int i = 0; i < photoArrayListArray.length(); i++) {
                // optJSONObject returns null for a non-object element, so such elements are
                // skipped instead of stopping the parse; for example [{...},"x",{...}] yields two
                // photos.
                JSONObject item = photoArrayListArray.optJSONObject(i);
                if (item != null) {
                    HomePageDynamicPhoto bean = new HomePageDynamicPhoto();
                    bean.parseJsonData(item);
                    photoArrayList.add(bean);
                }
            }
        }
    }

    public static void parse(String json, List<HomePageTextSlipItems> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                HomePageTextSlipItems item = new HomePageTextSlipItems();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
