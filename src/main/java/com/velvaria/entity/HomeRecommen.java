/*
 * Maps one recommended-hotel JSON object onto twelve String fields, and turns a JSON array string
 * into a list of such objects. The static parse creates one instance per array element and hands
 * each element to parseJsonData, which copies the values key by key. JSONException is caught at
 * both levels, so malformed input yields a shorter or empty list instead of an exception.
 */
package com.velvaria.entity;

import android.util.Log;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeRecommen implements JsonInterface, Serializable {


    /**
     * Package-private with "" defaults, so a field whose key was never read keeps the empty
     * string.
     */
    String hotel_id = "";
    String hotel_name = "";
    String area_name = "";
    String min_price = "";
    String score = "";
    String image_url = "";
    String table_num = "";
    String start_name = "";
    String view_num = "";
    String is_realtime = "";
    String is_fan = "";
    String is_youhui = "";

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTable_num() {
        return table_num;
    }

    public void setTable_num(String table_num) {
        this.table_num = table_num;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getIs_realtime() {
        return is_realtime;
    }

    public void setIs_realtime(String is_realtime) {
        this.is_realtime = is_realtime;
    }

    public String getIs_fan() {
        return is_fan;
    }

    public void setIs_fan(String is_fan) {
        this.is_fan = is_fan;
    }

    public String getIs_youhui() {
        return is_youhui;
    }

    public void setIs_youhui(String is_youhui) {
        this.is_youhui = is_youhui;
    }

    @Override
    public void parseJsonData(JSONObject obj) {

        try {
            // getString throws JSONException when a key is missing, so the assignments stop at the
            // first absent key: earlier fields hold parsed values and later ones keep their
            // previous contents, initially "". Example: an object lacking score sets hotel_id
            // through min_price only.
            this.hotel_id = obj.getString("hotel_id");
            this.hotel_name = obj.getString("hotel_name");
            this.area_name = obj.getString("area_name");
            this.min_price = obj.getString("min_price");
            this.score = obj.getString("score");
            this.image_url = obj.getString("image_url");
            this.table_num = obj.getString("table_num");
            this.start_name = obj.getString("start_name");
            this.view_num = obj.getString("view_num");
            this.is_realtime = obj.getString("is_realtime");
            this.is_fan = obj.getString("is_fan");
            this.is_youhui = obj.getString("is_youhui");
        } catch (JSONException e) {
            // The failure is logged at info level and printed, not rethrown, so the caller cannot
            // tell a partial parse from a full one.
            Log.i("strhere", e.toString());
            e.printStackTrace();
        }


    }

    @Override
    public String pageJsonData(JSONObject json) {
        // Returns null; this class implements only the parsing half of JsonInterface.
        return null;
    }

    public static ArrayList<HomeRecommen> parse(String source) {
        ArrayList<HomeRecommen> list = new ArrayList<HomeRecommen>();

        try {
            // Throws JSONException if source is not a JSON array; the catch below then lets the
            // method return the list still empty.
            JSONArray array = new JSONArray(source);
            JSONObject json = null;

            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object makes getJSONObject throw and ends the loop;
                // hotels added for earlier elements stay in the returned list. Missing keys inside
                // an element do not end the loop, because parseJsonData catches its own errors.
                json = array.getJSONObject(i);
                HomeRecommen listindex=new HomeRecommen();
                listindex.parseJsonData(json);
                list.add(listindex);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

}
