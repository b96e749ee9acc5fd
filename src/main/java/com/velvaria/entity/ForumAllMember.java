package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ForumAllMember implements JsonInterface {

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
    }

    public static void parse(String json, List<ForumAllMember> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ForumAllMember item = new ForumAllMember();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<ForumAllMember> parse(String json) {
        ArrayList<ForumAllMember> list = new ArrayList<ForumAllMember>();
        parse(json, list);
        return list;
    }

    public static class AllMap {
    }
}
