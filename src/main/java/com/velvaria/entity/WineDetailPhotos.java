package com.velvaria.entity;

public class WineDetailPhotos {
    private PhotosBean photo;
    private String height;
    private String width;

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public static class PhotoBean {
    }
}
