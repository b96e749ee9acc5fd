package com.velvaria.entity;

import java.io.Serializable;

public class AreasBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private AreasBean.IconBean icon;
    private Collection<?> photos;

    public AreasBean.IconBean getIcon() {
        return icon;
    }

    public Collection<?> getPhotos() {
        return photos;
    }

    public static class Collection implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class IconBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private PhotosBean photo;

        public PhotosBean getPhoto() {
            return photo;
        }

        public static class PhotoBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }
}
