package com.velvaria.entity;

public class DirectGalleryDetailsEntity {
    private DirectGalleryDetailsEntity.GalleryBean gallery;

    public DirectGalleryDetailsEntity.GalleryBean getGallery() {
        return gallery;
    }

    public static class GalleryBean {
        private Collection<?> photos;
        private DirectGalleryDetailsEntity.GalleryBean.SupplierBean supplier;

        public Collection<?> getPhotos() {
            return photos;
        }

        public DirectGalleryDetailsEntity.GalleryBean.SupplierBean getSupplier() {
            return supplier;
        }

        public static class Collection {
        }

        public static class SupplierBean {
            private String phone;

            public String getPhone() {
                return phone;
            }
        }
    }
}
