package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private AdsBean adv;
    private List<TagsEntity.TagsBean> tags;
    private String applause_rate;
    private String total_count;
    private List<Object> comments;

    public AdsBean getAdv() {
        return adv;
    }

    public List<TagsEntity.TagsBean> getTags() {
        return tags;
    }

    public String getApplause_rate() {
        return applause_rate;
    }

    public String getTotal_count() {
        return total_count;
    }

    public List<Object> getComments() {
        return comments;
    }

    public static class TagsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class CommentsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
