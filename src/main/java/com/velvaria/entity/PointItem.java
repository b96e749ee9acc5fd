package com.velvaria.entity;

public class PointItem {
    private String point;
    private String type;
    private String nums;

    public String getPoint() {
        return point;
    }

    public String getType() {
        return type;
    }

    public String getNums() {
        return nums;
    }
}
