package com.velvaria.entity;

import java.io.Serializable;

public class HomePageBaoKuanItems implements Serializable {
    private static final long serialVersionUID = 1L;
    private String link;
    private String title;
    private String thumb;
    private String share_url;
    private String desc;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getDesc() {
        return desc;
    }
}
