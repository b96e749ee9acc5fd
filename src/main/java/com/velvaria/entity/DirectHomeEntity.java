package com.velvaria.entity;

public class DirectHomeEntity {

    public static class StoryBean {
        private String desc;
        private PhotosBean photo;
        private UserBaseBean user;
        private String url;
        private ShareBean share;

        public String getDesc() {
            return desc;
        }

        public PhotosBean getPhoto() {
            return photo;
        }

        public UserBaseBean getUser() {
            return user;
        }

        public String getUrl() {
            return url;
        }

        public ShareBean getShare() {
            return share;
        }
    }
}
