package com.velvaria.entity;

public class StraightHotSets {
    private PhotosBean photo;
    private String title;

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }
}
