package com.velvaria.entity;

public class DirectHomeEntity {

    public static class StoryBean {
        private String desc;
        private String photo;
        private String user;
        private String url;
        private String share;

        public String getDesc() {
            return desc;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUser() {
            return user;
        }

        public String getUrl() {
            return url;
        }

        public String getShare() {
            return share;
        }
    }
}
