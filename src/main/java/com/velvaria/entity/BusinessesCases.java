package com.velvaria.entity;

import java.io.Serializable;

public class BusinessesCases implements Serializable {
    private static final long serialVersionUID = 1L;
    private PhotosBean photo;
    private String type;
    private String id;
    private String title;
    private String price;
    private String url;
    private String desc;
    private String hotel_name;
    private String likes;
    private String[] appsArr;

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getLikes() {
        return likes;
    }

    public String[] getAppsArr() {
        return appsArr;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
