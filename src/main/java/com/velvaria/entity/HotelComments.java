/*
 * Parses comment records from JSON. parse walks a JSON array and calls parseJsonData on each
 * object. That method fills the string fields with optString, builds an optional MemberIfBean from
 * the memberIf object, converts appsArr to a String array with Gson, and turns commentPhotos into
 * DirectCommentPhoto objects. org.json reads the record; Gson is used only for appsArr.
 */
package com.velvaria.entity;

import com.google.gson.Gson;
import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelComments implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private HotelComments.MemberIfBean memberIf;
    private String content;
    private String score;
    /**
     * Stays null when the JSON has no appsArr key, unlike the string fields, so check it before
     * use.
     */
    private String[] appsArr;
    private String photo;
    private String logo;
    private String nick_name;
    private String evaluate;
    private String dateline;
    private ArrayList<DirectCommentPhoto> commentPhotos;

    public HotelComments.MemberIfBean getMemberIf() {
        return memberIf;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    /**
     * Returns the array itself, so writes by the caller change this record.
     */
    public String[] getAppsArr() {
        return appsArr;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLogo() {
        return logo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getDateline() {
        return dateline;
    }

    public ArrayList<DirectCommentPhoto> getCommentPhotos() {
        return commentPhotos;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // memberIf is only set when the key holds an object. Parsing the same instance again
        // without that key keeps the previous value.
        JSONObject memberIfJson = json.optJSONObject("memberIf");
        if (memberIfJson != null) {
            memberIf = new HotelComments.MemberIfBean();
            memberIf.parseJsonData(memberIfJson);
        }
        content = json.optString("content");
        score = json.optString("score");
        if (json.has("appsArr")) {
            // The raw value is turned back into JSON text with String.valueOf and then read by
            // Gson: [1,"a"] becomes {"1","a"}, and a JSON null becomes null. Other shapes make
            // Gson throw an exception that is not a JSONException, so parse does not catch it.
            appsArr = new Gson().fromJson(String.valueOf(json.opt("appsArr")), String[].class);
        }
        photo = json.optString("photo");
        logo = json.optString("logo");
        nick_name = json.optString("nick_name");
        evaluate = json.optString("evaluate");
        dateline = json.optString("dateline");
        JSONArray commentPhotosArray = json.optJSONArray("commentPhotos");
        // A fresh list each time, so getCommentPhotos is never null after parsing; non-object
        // entries are skipped.
        commentPhotos = new ArrayList<DirectCommentPhoto>();
        if (commentPhotosArray != null) {
            for (int i = 0; i < commentPhotosArray.length(); i++) {
                JSONObject item = commentPhotosArray.optJSONObject(i);
                if (item != null) {
                    DirectCommentPhoto bean = new DirectCommentPhoto();
                    bean.parseJsonData(item);
                    commentPhotos.add(bean);
                }
            }
        }
    }

    public static void parse(String json, List<HotelComments> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                HotelComments item = new HotelComments();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nested member record with uname and face strings, parsed from its own JSON object.
     */
    public static class MemberIfBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        private String uname;
        private String face;

        public String getUname() {
            return uname;
        }

        public String getFace() {
            return face;
        }

        @Override
        public String pageJsonData(JSONObject json) {
            return null;
        }

        @Override
        public void parseJsonData(JSONObject json) {
            // Both fields become empty strings when absent.
            uname = json.optString("uname");
            face = json.optString("face");
        }
    }
}
