package com.velvaria.entity;

import java.io.Serializable;

public class CaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String photo;
    private String name;
    private String time;
    private String addr;
    private String desc;
    private String teams;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getAddr() {
        return addr;
    }

    public String getDesc() {
        return desc;
    }

    public String getTeams() {
        return teams;
    }
}
