/*
 * Serializable article summary with a title, category title, id and photo bean, plus a views
 * count. The count is an int, so it reads 0 when never set.
 */
package com.velvaria.entity.article;

import com.velvaria.entity.PhotosBean;

import java.io.Serializable;

public class ArticleBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private int views;
    private PhotosBean photo;
    private String catTitle;
    private String id;

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getCatTitle() {
        return catTitle;
    }

    public String getId() {
        return id;
    }
}
