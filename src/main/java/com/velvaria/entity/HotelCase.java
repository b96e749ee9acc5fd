package com.velvaria.entity;

import java.io.Serializable;

public class HotelCase implements Serializable {
    private static final long serialVersionUID = 1L;
    private PhotosBean photo;
    private String shopName;
    private String title;
    private String id;
    private String type;

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
