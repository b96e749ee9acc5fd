package com.velvaria.entity.hotel;

public class HotelScheduleListEntity {
    private String halls;

    public String getHalls() {
        return halls;
    }
}
