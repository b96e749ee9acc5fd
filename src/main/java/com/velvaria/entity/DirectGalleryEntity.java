/*
 * Holds one page of gallery results: a list of gallery entries, a total count kept as a string,
 * and one banner. The outer class and both nested beans are Serializable with a fixed
 * serialVersionUID. Because the id is fixed, the JVM does not derive one from the fields, so
 * adding or removing fields does not by itself stop older serialized forms from loading.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class DirectGalleryEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<DirectGalleryEntity.GalleryListBean> gallery_list;
    /**
     * total_count is a String, so callers must parse it before any arithmetic, and nothing here
     * ties it to gallery_list.size().
     */
    private String total_count;
    private DirectGalleryEntity.BannerBean banner;

    public List<DirectGalleryEntity.GalleryListBean> getGallery_list() {
        return gallery_list;
    }

    public String getTotal_count() {
        return total_count;
    }

    public DirectGalleryEntity.BannerBean getBanner() {
        return banner;
    }

    public static class BannerBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private PhotosBean photo;
        private String title;
        private String desc;
        private String favorites;
        private List<String> faces;

        public PhotosBean getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getFavorites() {
            return favorites;
        }

        public List<String> getFaces() {
            return faces;
        }
    }

    public static class GalleryListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private PhotosBean photo;
        private String gallery_title;
        private String tag_name;
        private JumpBean jump;
        private String is_favorite;
        private String gallery_id;

        public PhotosBean getPhoto() {
            return photo;
        }

        public String getGallery_title() {
            return gallery_title;
        }

        public String getTag_name() {
            return tag_name;
        }

        public JumpBean getJump() {
            return jump;
        }

        public String getIs_favorite() {
            return is_favorite;
        }

        /**
         * This is the only setter in this file, so is_favorite is the one value on an entry that
         * can be changed in place after the object is filled.
         */
        public void setIs_favorite(String is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getGallery_id() {
            return gallery_id;
        }
    }
}
