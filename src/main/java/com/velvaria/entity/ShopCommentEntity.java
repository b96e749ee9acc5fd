package com.velvaria.entity;

import java.io.Serializable;

public class ShopCommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String adv;
    private String tags;
    private String applause_rate;
    private String total_count;
    private String comments;

    public String getAdv() {
        return adv;
    }

    public String getTags() {
        return tags;
    }

    public String getApplause_rate() {
        return applause_rate;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getComments() {
        return comments;
    }

    public static class TagsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class CommentsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
