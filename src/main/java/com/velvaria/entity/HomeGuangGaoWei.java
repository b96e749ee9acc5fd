package com.velvaria.entity;

import java.io.Serializable;

public class HomeGuangGaoWei implements Serializable {
    private static final long serialVersionUID = 1L;
    private String adv_type;
    private String link;
    private String title;
    private String from;
    private String thumb;

    public String getAdv_type() {
        return adv_type;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getFrom() {
        return from;
    }

    public String getThumb() {
        return thumb;
    }
}
