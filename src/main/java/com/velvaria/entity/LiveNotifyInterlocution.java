package com.velvaria.entity;

import java.io.Serializable;

public class LiveNotifyInterlocution implements Serializable {
    private static final long serialVersionUID = 1L;
    private String data;

    public String getData() {
        return data;
    }

    public static class Questions implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private String user;
        private String photos;
        private String detail_id;
        private String create_time;
        private String content;
        private int replied;

        public String getTitle() {
            return title;
        }

        public String getUser() {
            return user;
        }

        public String getPhotos() {
            return photos;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public int getReplied() {
            return replied;
        }

        public void setReplied(int replied) {
            this.replied = replied;
        }
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private String questions;
        private String banner;
        private String photos;

        public String getQuestions() {
            return questions;
        }

        public String getBanner() {
            return banner;
        }

        public String getPhotos() {
            return photos;
        }
    }
}
