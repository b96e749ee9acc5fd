package com.velvaria.entity;

public class DirectHomeShopBean {
    private String photo;
    private String city;
    private String addr;
    private String business_open_time;
    private String business_close_time;

    public String getPhoto() {
        return photo;
    }

    public String getCity() {
        return city;
    }

    public String getAddr() {
        return addr;
    }

    public String getBusiness_open_time() {
        return business_open_time;
    }

    public String getBusiness_close_time() {
        return business_close_time;
    }
}
