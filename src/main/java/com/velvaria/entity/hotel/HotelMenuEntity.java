package com.velvaria.entity.hotel;

public class HotelMenuEntity {
    private String set_a;
    private String content;
    private String set_b;
    private HotelMenuEntity.PhotoBean photo;
    private String market_price;
    private String price;
    private String title;
    private String banner;

    public String getSet_a() {
        return set_a;
    }

    public String getContent() {
        return content;
    }

    public String getSet_b() {
        return set_b;
    }

    public HotelMenuEntity.PhotoBean getPhoto() {
        return photo;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public static class PhotoBean {
    }
}
