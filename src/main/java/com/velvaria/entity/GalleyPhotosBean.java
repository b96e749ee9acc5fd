/*
 * Holds an album photo record with a nested photo, album fields and a list of further album
 * photos, each list entry using the nested AlbumsPhotosBean. The class has no parsing code of its
 * own. Only is_fav and photos have setters; the other fields offer getters alone.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class GalleyPhotosBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String is_fav;
    private String album_id;
    /**
     * List of album photo entries; null until set through setPhotos or filled by other means.
     */
    private List<GalleyPhotosBean.AlbumsPhotosBean> photos;
    /**
     * A single photo; the nested list entries carry their own photo field of the same type.
     */
    private PhotosBean photo;
    private String shop_gift;
    private String title;
    private String album_title;
    private String photo_id;

    public String getIs_fav() {
        return is_fav;
    }

    /**
     * One of only two setters on the outer class, so is_fav and photos are the only outer fields a
     * caller can change through methods.
     */
    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public List<GalleyPhotosBean.AlbumsPhotosBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<GalleyPhotosBean.AlbumsPhotosBean> photos) {
        this.photos = photos;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getShop_gift() {
        return shop_gift;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    /**
     * Entry of the photos list. Only its photo field has a setter; shop_gift and album_title can
     * only be read.
     */
    public static class AlbumsPhotosBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private PhotosBean photo;
        private String shop_gift;
        private String album_title;

        public PhotosBean getPhoto() {
            return photo;
        }

        public void setPhoto(PhotosBean photo) {
            this.photo = photo;
        }

        public String getShop_gift() {
            return shop_gift;
        }

        public String getAlbum_title() {
            return album_title;
        }
    }
}
