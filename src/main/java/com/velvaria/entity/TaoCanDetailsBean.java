package com.velvaria.entity;

public class TaoCanDetailsBean {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
