package com.velvaria.entity;

public class CategoryFragmentEntity {
    private String link;
    private String thumb;
    private String title;
    private String views;
    private String comments;
    private String desc;

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public String getComments() {
        return comments;
    }

    public String getDesc() {
        return desc;
    }
}
