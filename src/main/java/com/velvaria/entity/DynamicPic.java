package com.velvaria.entity;

import java.io.Serializable;

public class DynamicPic implements Serializable {
    private static final long serialVersionUID = 1L;
    private String thumb;
    private String width;
    private String height;
    private String link;
    private String title;

    public String getThumb() {
        return thumb;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
