package com.velvaria.entity;

import java.io.Serializable;

public class PersonalOrderWineNum implements Serializable {
    private static final long serialVersionUID = 1L;
    private PhotosBean photo;
    private String title;
    private String price;
    private String number;
    private String coupon_price;

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
