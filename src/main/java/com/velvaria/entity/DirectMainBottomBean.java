package com.velvaria.entity;

public class DirectMainBottomBean {
    private String comtent;
    private int iconSrc;

    public String getComtent() {
        return comtent;
    }

    public int getIconSrc() {
        return iconSrc;
    }
}
