package com.velvaria.entity.talnoto;

public class EncyclopediaLabelBean {
    private String name;
    private String cover;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
