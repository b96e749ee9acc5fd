package com.velvaria.entity;

public class LiveShowNotifyDetailNewEntity {
    private String detail;

    public String getDetail() {
        return detail;
    }
}
