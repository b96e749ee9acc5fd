package com.velvaria.entity;

import java.io.Serializable;

public class BusinessesSets implements Serializable {
    private static final long serialVersionUID = 1L;
    private String product_id;
    private PhotosBean photo;
    private String title;
    private String price;
    private String views_num;
    private String url;
    private String comments_count;
    private String hot_desc;

    public String getProduct_id() {
        return product_id;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getViews_num() {
        return views_num;
    }

    public String getUrl() {
        return url;
    }

    public String getComments_count() {
        return comments_count;
    }

    public String getHot_desc() {
        return hot_desc;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
