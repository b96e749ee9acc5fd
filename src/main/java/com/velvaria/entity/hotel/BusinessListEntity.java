package com.velvaria.entity.hotel;

public class BusinessListEntity {
    private String shops;
    private String total_count;

    public String getShops() {
        return shops;
    }

    public String getTotal_count() {
        return total_count;
    }
}
