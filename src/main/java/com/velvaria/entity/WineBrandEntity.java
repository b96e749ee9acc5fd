package com.velvaria.entity;

public class WineBrandEntity {
    private String is_lower;
    private String is_discount;
    private String is_hot;
    private String tag_name;
    private String productName;
    private PhotosBean photo;

    public String getIs_lower() {
        return is_lower;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getProductName() {
        return productName;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public static class PhotoBean {
    }
}
