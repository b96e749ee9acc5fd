package com.velvaria.entity.article;

import java.io.Serializable;

public class ArticleBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private int views;
    private String photo;
    private String catTitle;
    private String id;

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCatTitle() {
        return catTitle;
    }

    public String getId() {
        return id;
    }
}
