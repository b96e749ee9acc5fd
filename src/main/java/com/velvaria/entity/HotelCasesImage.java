package com.velvaria.entity;

public class HotelCasesImage {
    private String photos;

    public String getPhotos() {
        return photos;
    }

    public static class Collection {
    }

    public static class PhotosBean {
    }
}
