package com.velvaria.entity;

public class CaseAlbums {
    private String photolist;

    public String getPhotolist() {
        return photolist;
    }
}
