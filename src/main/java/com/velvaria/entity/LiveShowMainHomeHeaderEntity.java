package com.velvaria.entity;

import java.io.Serializable;

public class LiveShowMainHomeHeaderEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String topics;
    private String lucky_jump;
    private String topic_count;
    private String user;
    private String labels;

    public String getTopics() {
        return topics;
    }

    public String getLucky_jump() {
        return lucky_jump;
    }

    public String getTopic_count() {
        return topic_count;
    }

    public String getUser() {
        return user;
    }

    public String getLabels() {
        return labels;
    }

    public static class TopicsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String topic_id;
        private String name;
        private String photo;
        private String num;
        private String is_on;

        public String getTopic_id() {
            return topic_id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNum() {
            return num;
        }

        public String getIs_on() {
            return is_on;
        }
    }

    public static class AdsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
