package com.velvaria.entity;

public class CaseAlbumPhoto {
    private PhotosBean photo;

    public PhotosBean getPhoto() {
        return photo;
    }

    public static class PhotoBean {
    }
}
