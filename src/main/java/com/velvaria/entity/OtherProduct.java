package com.velvaria.entity;

public class OtherProduct {
    private String product_id;
    private PhotosBean photo;
    private String title;
    private String price;
    private String views_num;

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

    public static class PhotoBean {
    }
}
