/*
 * Holds the detail of one gallery: its photo list and a supplier whose only exposed value is a
 * phone number. Reaching the phone takes getGallery().getSupplier().getPhone(), and each step can
 * return null because every getter returns its field as stored.
 */
package com.velvaria.entity;

import java.util.List;

public class DirectGalleryDetailsEntity {
    private DirectGalleryDetailsEntity.GalleryBean gallery;

    public DirectGalleryDetailsEntity.GalleryBean getGallery() {
        return gallery;
    }

    public static class GalleryBean {
        private List<PhotosBean> photos;
        private DirectGalleryDetailsEntity.GalleryBean.SupplierBean supplier;

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public DirectGalleryDetailsEntity.GalleryBean.SupplierBean getSupplier() {
            return supplier;
        }

        public static class SupplierBean {
            private String phone;

            public String getPhone() {
                return phone;
            }
        }
    }
}
