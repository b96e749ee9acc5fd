package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Photos of one product zone (main stage, aisle, sign-in, welcome area), as listed by
 * "pruduct/sku/zone/photolist".
 */
public class DirectProductGalleryEntity {
    private List<ZonePhotoBean> list;

    public List<ZonePhotoBean> getList() {
        return list;
    }

    public static class ZonePhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private PhotosBean photo;

        public String getTitle() {
            return title;
        }

        public PhotosBean getPhoto() {
            return photo;
        }
    }
}
