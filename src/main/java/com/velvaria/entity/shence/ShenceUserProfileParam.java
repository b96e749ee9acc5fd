package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceUserProfileParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String realname;
    private String wedding_date;
    private String gender;
    private String mobile;
    private String nickname;
    private String signupTime;

    public ShenceUserProfileParam(String realname, String wedding_date, String gender, String mobile, String nickname, String signupTime) {
        this.realname = realname;
        this.wedding_date = wedding_date;
        this.gender = gender;
        this.mobile = mobile;
        this.nickname = nickname;
        this.signupTime = signupTime;
    }
}
