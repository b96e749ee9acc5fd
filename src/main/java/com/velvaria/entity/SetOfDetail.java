package com.velvaria.entity;

public class SetOfDetail {
    private String id;
    private String setOfDetailContent;

    public String getId() {
        return id;
    }

    public String getSetOfDetailContent() {
        return setOfDetailContent;
    }
}
