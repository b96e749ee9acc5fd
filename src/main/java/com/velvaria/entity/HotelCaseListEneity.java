/*
 * Reads a JSON array of list entries into one instance per element, each holding seven string
 * fields copied by parseJsonData. The one-argument parse returns a fresh list built by the
 * two-argument form.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelCaseListEneity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String id;
    private String videoUrl;
    private String photo;
    private String link;
    private String videophoto;
    private String title;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
    }

    public String getVideophoto() {
        return videophoto;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // These are plain optString copies: a missing key gives an empty string, and a numeric id
        // of 42 becomes "42".
        type = json.optString("type");
        id = json.optString("id");
        videoUrl = json.optString("videoUrl");
        photo = json.optString("photo");
        link = json.optString("link");
        videophoto = json.optString("videophoto");
        title = json.optString("title");
    }

    public static void parse(String json, List<HotelCaseListEneity> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                HotelCaseListEneity item = new HotelCaseListEneity();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<HotelCaseListEneity> parse(String json) {
        // Because it starts from an empty list, the result holds exactly the entries parse managed
        // to read, and is empty, not null, when the text cannot be parsed.
        ArrayList<HotelCaseListEneity> list = new ArrayList<HotelCaseListEneity>();
        parse(json, list);
        return list;
    }
}
