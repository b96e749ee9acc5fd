/*
 * Serializable holder of six profile strings. The only constructor fills all six at once, and each
 * can then be read or replaced through its own getter and setter.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceUserProfileParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String realname;
    /**
     * Kept as free text; nothing here checks a date format, and the same holds for signupTime.
     */
    private String wedding_date;
    private String gender;
    private String mobile;
    private String nickname;
    private String signupTime;

    /**
     * This is the only constructor, so new ShenceUserProfileParam() does not compile. Arguments
     * are stored in declared order, and because all six are String, swapping two at a call site
     * (mobile passed where gender goes, say) compiles without warning.
     */
    public ShenceUserProfileParam(String realname, String wedding_date, String gender, String mobile, String nickname, String signupTime) {
        this.realname = realname;
        this.wedding_date = wedding_date;
        this.gender = gender;
        this.mobile = mobile;
        this.nickname = nickname;
        this.signupTime = signupTime;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getWedding_date() {
        return wedding_date;
    }

    public void setWedding_date(String wedding_date) {
        this.wedding_date = wedding_date;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignupTime() {
        return signupTime;
    }

    public void setSignupTime(String signupTime) {
        this.signupTime = signupTime;
    }
}
