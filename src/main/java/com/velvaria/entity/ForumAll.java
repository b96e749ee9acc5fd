package com.velvaria.entity;

import java.io.Serializable;

public class ForumAll implements Serializable {
    private static final long serialVersionUID = 1L;
    private String description;
    private String threads;
    private String today_posts;
    private String title;
    private String icon;
    private String code;

    public String getDescription() {
        return description;
    }

    public String getThreads() {
        return threads;
    }

    public String getToday_posts() {
        return today_posts;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }
}
