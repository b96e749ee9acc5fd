package com.velvaria.entity;

public class H5ShopEntity {
    private String shop;

    public String getShop() {
        return shop;
    }

    public static class ShopBean {
    }
}
