package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCase implements Serializable {
    private static final long serialVersionUID = 1L;
    private String album_id;
    private String title;
    private PhotosBean photo;
    private String shop_logo;
    private String shop_title;
    private List<PhotosBean> photos;

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_title() {
        return shop_title;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public static class Collection implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class PhotosBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
