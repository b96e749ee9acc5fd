package com.velvaria.entity.hotel;

public class HotelCaseEntity {
    private String photo;
    private String name;
    private String desc;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
