package com.velvaria.entity;

public class DirectGeallryMapHotSearch {
    private String tags;

    public String getTags() {
        return tags;
    }
}
