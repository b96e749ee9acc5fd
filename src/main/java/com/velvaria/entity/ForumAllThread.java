package com.velvaria.entity;

import java.io.Serializable;

public class ForumAllThread implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tid;
    private String title;
    private String dateline;
    private String replies;
    private String recommands;
    private String uid;
    private String replay_uname;
    private String replay_uid;
    private String replay_content;
    private String postContent;
    private String is_jinghua;
    private Object[] photos;
    private String is_top;
    private String has_image;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getDateline() {
        return dateline;
    }

    public String getReplies() {
        return replies;
    }

    public String getRecommands() {
        return recommands;
    }

    public String getUid() {
        return uid;
    }

    public String getReplay_uname() {
        return replay_uname;
    }

    public String getReplay_uid() {
        return replay_uid;
    }

    public String getReplay_content() {
        return replay_content;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getIs_jinghua() {
        return is_jinghua;
    }

    public Object[] getPhotos() {
        return photos;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getHas_image() {
        return has_image;
    }

    public static class Collection implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class PhotosBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
