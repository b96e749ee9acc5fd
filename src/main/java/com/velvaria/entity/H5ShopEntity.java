package com.velvaria.entity;

public class H5ShopEntity {
    private ShopBean shop;

    public ShopBean getShop() {
        return shop;
    }

    public static class ShopBean {
    }
}
