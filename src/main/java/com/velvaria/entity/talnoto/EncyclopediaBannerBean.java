package com.velvaria.entity.talnoto;

public class EncyclopediaBannerBean {
    private String title;
    private String cover;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
