/*
 * Holds a user's personal profile and fills it from a JSONObject: parseJsonData copies nine keys
 * into text fields. The nested PersonalUser is a separate serializable holder for delivery name,
 * mobile and address. It uses setters and is not filled by the outer parse.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class PersonalDataEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String zhibo_role;
    private String desc;
    private String intro;
    private String scheduleDate;
    private String face;
    private String mobile;
    private String realname;
    private String nick_name;
    private String gender;

    public String getZhibo_role() {
        return zhibo_role;
    }

    public String getDesc() {
        return desc;
    }

    public String getIntro() {
        return intro;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getFace() {
        return face;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealname() {
        return realname;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getGender() {
        return gender;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Every value is read with optString, so a missing key becomes an empty string, and a
        // repeated call overwrites every field instead of keeping an old value.
        zhibo_role = json.optString("zhibo_role");
        desc = json.optString("desc");
        intro = json.optString("intro");
        // scheduleDate is kept as raw text with no date format check.
        scheduleDate = json.optString("scheduleDate");
        face = json.optString("face");
        mobile = json.optString("mobile");
        realname = json.optString("realname");
        nick_name = json.optString("nick_name");
        gender = json.optString("gender");
    }

    /**
     * Delivery details are set through setters rather than parsed, so callers build or change them
     * one field at a time. Nothing checks the mobile or address format.
     */
    public static class PersonalUser implements Serializable {
        private static final long serialVersionUID = 1L;
        private String deliver_realname;
        private String deliver_mobile;
        private String deliver_address;

        public String getDeliver_realname() {
            return deliver_realname;
        }

        public void setDeliver_realname(String deliver_realname) {
            this.deliver_realname = deliver_realname;
        }

        public String getDeliver_mobile() {
            return deliver_mobile;
        }

        public void setDeliver_mobile(String deliver_mobile) {
            this.deliver_mobile = deliver_mobile;
        }

        public String getDeliver_address() {
            return deliver_address;
        }

        public void setDeliver_address(String deliver_address) {
            this.deliver_address = deliver_address;
        }
    }
}
