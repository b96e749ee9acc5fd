/*
 * Holds one user's profile as strings plus one int, filled from a JSON object by parseJsonData.
 * The static parse method turns a JSON array into users: it creates one instance per array
 * element, lets parseJsonData copy each key into the matching field, and appends the result to the
 * caller's list. Some fields also have setters, and others get values only through parsing.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class UserData implements JsonInterface, Serializable {
    /**
     * A fixed serialVersionUID keeps Java deserialization from rejecting stored instances just
     * because the class was recompiled; changing it makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String nick_name;
    private String uid;
    private String realname;
    private String face;
    private String wedding_date;
    private String mobile;
    private String city_id;
    private String uname;
    private String face_80;
    private String gender;
    private String from;
    private String isWeddingPlaner;
    private String mail;
    private String qq;
    private String passwd;
    private String zhibo_id;
    private String type;
    private String title;
    private String shop_id;
    private String hotel_id;
    private String cityid;
    private String shopId;
    /**
     * Read with optInt, so it is 0 when the key is absent or its value cannot be read as a number.
     */
    private int is_operation;
    private String vip;

    public int getIs_operation() {
        return is_operation;
    }

    public String getVip() {
        return vip;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getWedding_date() {
        return wedding_date;
    }

    public void setWedding_date(String wedding_date) {
        this.wedding_date = wedding_date;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getFace_80() {
        return face_80;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIsWeddingPlaner(String isWeddingPlaner) {
        this.isWeddingPlaner = isWeddingPlaner;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getZhibo_id() {
        return zhibo_id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getCityid() {
        return cityid;
    }

    public String getShopId() {
        return shopId;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Each call overwrites every field, so reusing an instance keeps nothing from the previous
        // object. optString yields an empty string rather than null for a missing key, so the
        // string getters return non-null values after parsing.
        nick_name = json.optString("nick_name");
        uid = json.optString("uid");
        realname = json.optString("realname");
        face = json.optString("face");
        wedding_date = json.optString("wedding_date");
        mobile = json.optString("mobile");
        city_id = json.optString("city_id");
        uname = json.optString("uname");
        face_80 = json.optString("face_80");
        gender = json.optString("gender");
        from = json.optString("from");
        isWeddingPlaner = json.optString("isWeddingPlaner");
        mail = json.optString("mail");
        qq = json.optString("qq");
        passwd = json.optString("passwd");
        zhibo_id = json.optString("zhibo_id");
        is_operation = json.optInt("is_operation");
        vip = json.optString("vip");
        type = json.optString("type");
        title = json.optString("title");
        shop_id = json.optString("shop_id");
        hotel_id = json.optString("hotel_id");
        // cityid and city_id come from separate keys and are stored independently, and so do
        // shopId and shop_id. Nothing here copies one into the other, so either may be empty while
        // its partner is set.
        cityid = json.optString("cityid");
        shopId = json.optString("shopId");
    }

    /**
     * Appends to list rather than replacing it, so entries already present stay in front. Example:
     * a list holding 2 users plus an array of 3 objects ends with 5 entries.
     */
    public static void parse(String json, List<UserData> list) {
        try {
            // Malformed text throws here before anything is added. The catch prints the trace and
            // returns normally, so the caller cannot tell a failure from an empty array.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                UserData item = new UserData();
                // getJSONObject throws if element i is not an object. The users appended before it
                // stay in the list and the rest are skipped.
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
