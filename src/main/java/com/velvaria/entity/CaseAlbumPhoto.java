package com.velvaria.entity;

public class CaseAlbumPhoto {
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
