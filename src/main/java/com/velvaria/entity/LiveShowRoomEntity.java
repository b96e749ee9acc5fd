package com.velvaria.entity;

public class LiveShowRoomEntity {
    private String total_count;
    private String details;
    private String banner;

    public String getTotal_count() {
        return total_count;
    }

    public String getDetails() {
        return details;
    }

    public String getBanner() {
        return banner;
    }
}
