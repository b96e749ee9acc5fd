/*
 * Read-only holder for the home header: a list of topics, a lucky jump target, a topic count as
 * text, a user and a list of labels. There are only getters, so every field stays null until code
 * outside the class assigns it. TopicsBean is also reused by LiveShowZhiboEntity.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowMainHomeHeaderEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<LiveShowMainHomeHeaderEntity.TopicsBean> topics;
    private JumpBean lucky_jump;
    /**
     * The count is kept as text, so arithmetic needs parsing and a fallback for null or
     * non-numeric values.
     */
    private String topic_count;
    private UserBaseBean user;
    private List<LabelBean> labels;

    public List<LiveShowMainHomeHeaderEntity.TopicsBean> getTopics() {
        return topics;
    }

    public JumpBean getLucky_jump() {
        return lucky_jump;
    }

    public String getTopic_count() {
        return topic_count;
    }

    public UserBaseBean getUser() {
        return user;
    }

    public List<LabelBean> getLabels() {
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

    /**
     * No field of this class uses AdsBean. Elsewhere in the package a bare AdsBean names a
     * different top-level class, as in LiveShowRoomEntity, so this one must be written as
     * LiveShowMainHomeHeaderEntity.AdsBean.
     */
    public static class AdsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String link;
        private String title;

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
