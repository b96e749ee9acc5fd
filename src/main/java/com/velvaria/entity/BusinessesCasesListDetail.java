package com.velvaria.entity;

import java.io.Serializable;

public class BusinessesCasesListDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String id;
    private PhotosBean photo;
    private String link;
    private String title;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
