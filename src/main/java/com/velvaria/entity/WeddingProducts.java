package com.velvaria.entity;

import java.io.Serializable;

public class WeddingProducts implements Serializable {
    private static final long serialVersionUID = 1L;
    private String price;
    private String title;
    private String views;
    private PhotosBean photo;
    private String click_url;

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getClick_url() {
        return click_url;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
