package com.velvaria.entity;

import java.io.Serializable;

public class HotelCaseListEneity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String id;
    private String videoUrl;
    private PhotosBean photo;
    private String link;
    private String videophoto;
    private String title;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
    }

    public String getVideophoto() {
        return videophoto;
    }

    public String getTitle() {
        return title;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
