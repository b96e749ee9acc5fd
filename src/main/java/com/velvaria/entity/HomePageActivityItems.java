package com.velvaria.entity;

import java.io.Serializable;

public class HomePageActivityItems implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String id;
    private String link;
    private String title;
    private String cover;
    private String time_format;
    private String is_end;
    private String banner;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getTime_format() {
        return time_format;
    }

    public String getIs_end() {
        return is_end;
    }

    public String getBanner() {
        return banner;
    }

    public static class BannerBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
