package com.velvaria.entity;

public class CategoryActivityEntity {
    private String cat_id;
    private String title;

    public String getCat_id() {
        return cat_id;
    }

    public String getTitle() {
        return title;
    }
}
