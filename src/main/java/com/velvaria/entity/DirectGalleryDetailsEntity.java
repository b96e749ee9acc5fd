package com.velvaria.entity;

public class DirectGalleryDetailsEntity {
    private String gallery;

    public String getGallery() {
        return gallery;
    }

    public static class GalleryBean {
        private String photos;
        private String supplier;

        public String getPhotos() {
            return photos;
        }

        public String getSupplier() {
            return supplier;
        }
    }
}
