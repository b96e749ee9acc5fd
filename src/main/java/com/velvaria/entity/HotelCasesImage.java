package com.velvaria.entity;

public class HotelCasesImage {
    private Collection<?> photos;

    public Collection<?> getPhotos() {
        return photos;
    }

    public static class Collection {
    }
}
