package com.velvaria.entity;

import java.io.Serializable;

public class ShopTopBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String topPhoto;
    private String name;
    private String url;
    private String share;

    public String getTopPhoto() {
        return topPhoto;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getShare() {
        return share;
    }
}
