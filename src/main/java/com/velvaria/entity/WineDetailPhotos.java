package com.velvaria.entity;

public class WineDetailPhotos {
    private String photo;
    private String height;
    private String width;

    public String getPhoto() {
        return photo;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }
}
