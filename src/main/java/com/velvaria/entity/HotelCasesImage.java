package com.velvaria.entity;

public class HotelCasesImage {
    private String photos;

    public String getPhotos() {
        return photos;
    }
}
