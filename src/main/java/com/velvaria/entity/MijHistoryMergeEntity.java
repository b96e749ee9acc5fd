package com.velvaria.entity;

import java.io.Serializable;

public class MijHistoryMergeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class MessagesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String obj_type;
        private String browse_time;
        private String shuo;
        private String activity;
        private String article;
        private String hotel;
        private String shop;
        private String question;
        private String topic;
        private String product;
        private String cases;

        public String getObj_type() {
            return obj_type;
        }

        public String getBrowse_time() {
            return browse_time;
        }

        public String getShuo() {
            return shuo;
        }

        public String getActivity() {
            return activity;
        }

        public String getArticle() {
            return article;
        }

        public String getHotel() {
            return hotel;
        }

        public String getShop() {
            return shop;
        }

        public String getQuestion() {
            return question;
        }

        public String getTopic() {
            return topic;
        }

        public String getProduct() {
            return product;
        }

        public String getCases() {
            return cases;
        }
    }
}
