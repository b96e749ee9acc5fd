package com.velvaria.entity;

public class WeddingStyleEntity {
    private String styleList;

    public String getStyleList() {
        return styleList;
    }
}
