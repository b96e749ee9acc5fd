package com.velvaria.entity;

public class WineDetailParameterEntity {
    private String title;
    private String values;

    public String getTitle() {
        return title;
    }

    public String getValues() {
        return values;
    }
}
