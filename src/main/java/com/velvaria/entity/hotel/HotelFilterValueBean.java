package com.velvaria.entity.hotel;

public class HotelFilterValueBean {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
