package com.velvaria.entity;

public class BusinessesCasesImage {
    private String photos;

    public String getPhotos() {
        return photos;
    }
}
