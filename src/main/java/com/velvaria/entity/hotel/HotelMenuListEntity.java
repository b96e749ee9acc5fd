package com.velvaria.entity.hotel;

public class HotelMenuListEntity {
    private String menus;

    public String getMenus() {
        return menus;
    }
}
