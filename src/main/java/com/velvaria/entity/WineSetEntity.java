package com.velvaria.entity;

public class WineSetEntity {
    private String is_hot;
    private String is_discount;
    private String is_hui;
    private String member_price;
    private String price;
    private PhotosBean photo;
    private String market_price;
    private String title;
    private String product_id;

    public String getIs_hot() {
        return is_hot;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public String getIs_hui() {
        return is_hui;
    }

    public String getMember_price() {
        return member_price;
    }

    public String getPrice() {
        return price;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getTitle() {
        return title;
    }

    public String getProduct_id() {
        return product_id;
    }

    public static class PhotoBean {
    }
}
