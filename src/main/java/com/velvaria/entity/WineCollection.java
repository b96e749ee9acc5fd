package com.velvaria.entity;

public class WineCollection {
    private String product_id;
    private PhotosBean photo;
    private String title;
    private String price;
    private String market_price;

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

    public String getMarket_price() {
        return market_price;
    }

    public static class PhotoBean {
    }
}
