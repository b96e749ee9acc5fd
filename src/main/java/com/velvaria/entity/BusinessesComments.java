package com.velvaria.entity;

import java.io.Serializable;

public class BusinessesComments implements Serializable {
    private static final long serialVersionUID = 1L;
    private String logo;
    private String nick_name;
    private String score;
    private String content;

    public String getLogo() {
        return logo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }
}
