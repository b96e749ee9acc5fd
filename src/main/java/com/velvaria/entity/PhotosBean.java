package com.velvaria.entity;

import java.io.Serializable;

public class PhotosBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String width;
    private String height;
    private String path;
    private Uri thumbnail;
    private PhotosBean photo;
    private String role_id;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public Uri getThumbnail() {
        return thumbnail;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getRole_id() {
        return role_id;
    }

    public static class Uri implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
