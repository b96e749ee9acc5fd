package com.velvaria.entity;

import java.util.List;

public class BusinessesCasesImage {
    private List<PhotosBean> photos;

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public static class Collection {
    }

    public static class PhotosBean {
    }
}
