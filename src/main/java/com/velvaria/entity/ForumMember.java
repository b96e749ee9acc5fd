package com.velvaria.entity;

import java.io.Serializable;

public class ForumMember implements Serializable {
    private static final long serialVersionUID = 1L;
    private String uid;
    private String face;
    private String uname;
    private String dateline;

    public String getUid() {
        return uid;
    }

    public String getFace() {
        return face;
    }

    public String getUname() {
        return uname;
    }

    public String getDateline() {
        return dateline;
    }
}
