/*
 * Holds a user profile of 26 fields, filled from one JSON object by parseJsonData and partly
 * editable through setters. Each parse reassigns every field, so a reused instance keeps nothing
 * from an earlier object. is_operation and gift are the only values that are not strings.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class UserBaseBean implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String face;
    private String shop_type;
    /**
     * is_operation, classify, signupTime, mobile, gender, grade, admin_id and is_invited have
     * getters but no setters. Within this class, only parseJsonData assigns them.
     */
    private int is_operation;
    private String role_id;
    private String wedding_date;
    private String vip;
    private String from;
    private String classify;
    private String zhibo_id;
    private String uid;
    private boolean gift;
    private String nickname;
    private String shop_id;
    private String is_zy;
    private String signupTime;
    private String mobile;
    private String gender;
    private String realname;
    private String grade;
    private String zhibo_title;
    private String shop_link;
    private String desc;
    private String intro;
    /**
     * admin_id and adminId are separate fields read from two different keys. parseJsonData never
     * copies one into the other, so code must read whichever one its source JSON fills.
     */
    private String admin_id;
    private String is_invited;
    private String adminId;

    public String getFace() {
        return face;
    }

    /**
     * Each setter writes one field and leaves the rest untouched. A later parseJsonData call
     * overwrites any value set this way.
     */
    public void setFace(String face) {
        this.face = face;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public int getIs_operation() {
        return is_operation;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getWedding_date() {
        return wedding_date;
    }

    public void setWedding_date(String wedding_date) {
        this.wedding_date = wedding_date;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getClassify() {
        return classify;
    }

    public String getZhibo_id() {
        return zhibo_id;
    }

    public void setZhibo_id(String zhibo_id) {
        this.zhibo_id = zhibo_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getIs_zy() {
        return is_zy;
    }

    public void setIs_zy(String is_zy) {
        this.is_zy = is_zy;
    }

    public String getSignupTime() {
        return signupTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getGrade() {
        return grade;
    }

    public String getZhibo_title() {
        return zhibo_title;
    }

    public void setZhibo_title(String zhibo_title) {
        this.zhibo_title = zhibo_title;
    }

    public String getShop_link() {
        return shop_link;
    }

    public void setShop_link(String shop_link) {
        this.shop_link = shop_link;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public String getIs_invited() {
        return is_invited;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Absent keys give a default string rather than null, so no String field is null after a
        // parse. Non-string values become text, so {"uid":123} sets uid to "123".
        face = json.optString("face");
        shop_type = json.optString("shop_type");
        // optInt gives 0 when is_operation is missing or not numeric. A numeric string such as "1"
        // is converted to 1.
        is_operation = json.optInt("is_operation");
        role_id = json.optString("role_id");
        wedding_date = json.optString("wedding_date");
        vip = json.optString("vip");
        from = json.optString("from");
        classify = json.optString("classify");
        zhibo_id = json.optString("zhibo_id");
        uid = json.optString("uid");
        // optBoolean gives false when gift is missing, and the string "true" also reads as true.
        gift = json.optBoolean("gift");
        nickname = json.optString("nickname");
        shop_id = json.optString("shop_id");
        is_zy = json.optString("is_zy");
        // signupTime keeps the raw value as text, and no date parsing happens here.
        signupTime = json.optString("signupTime");
        mobile = json.optString("mobile");
        gender = json.optString("gender");
        realname = json.optString("realname");
        grade = json.optString("grade");
        zhibo_title = json.optString("zhibo_title");
        shop_link = json.optString("shop_link");
        desc = json.optString("desc");
        intro = json.optString("intro");
        admin_id = json.optString("admin_id");
        is_invited = json.optString("is_invited");
        adminId = json.optString("adminId");
    }
}
