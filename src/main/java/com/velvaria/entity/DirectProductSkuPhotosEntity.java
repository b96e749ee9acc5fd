package com.velvaria.entity;

public class DirectProductSkuPhotosEntity {
    private String upgradePhotos;

    public String getUpgradePhotos() {
        return upgradePhotos;
    }
}
