package com.velvaria.entity;

import java.io.Serializable;

public class BusinessesCommentDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String score;
    private String nick_name;
    private String content;
    private String logo;

    public String getScore() {
        return score;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }
}
