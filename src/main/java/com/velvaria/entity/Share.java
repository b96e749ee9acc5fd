package com.velvaria.entity;

import java.io.Serializable;

public class Share implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String desc;
    private String thumb;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLink() {
        return link;
    }
}
