package com.velvaria.entity;

public class BusinessesCasesImage {
    private Collection<?> photos;

    public Collection<?> getPhotos() {
        return photos;
    }

    public static class Collection {
    }
}
