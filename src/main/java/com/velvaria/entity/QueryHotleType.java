package com.velvaria.entity;

public class QueryHotleType {
    private String list;
    private String title;
    private String id;

    public String getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
