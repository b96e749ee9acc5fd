package com.velvaria.entity;

public class SetOfDetailContent {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
