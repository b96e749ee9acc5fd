package com.velvaria.entity;

import java.io.Serializable;

public class DirectGalleryEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String gallery_list;
    private String total_count;
    private String banner;

    public String getGallery_list() {
        return gallery_list;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getBanner() {
        return banner;
    }

    public static class BannerBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String photo;
        private String title;
        private String desc;
        private String favorites;
        private String faces;

        public String getPhoto() {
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

        public String getFaces() {
            return faces;
        }
    }

    public static class GalleryListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String photo;
        private String gallery_title;
        private String tag_name;
        private String jump;
        private String is_favorite;
        private String gallery_id;

        public String getPhoto() {
            return photo;
        }

        public String getGallery_title() {
            return gallery_title;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getJump() {
            return jump;
        }

        public String getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(String is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getGallery_id() {
            return gallery_id;
        }
    }
}
