package com.velvaria.entity;

import java.io.Serializable;

public class AreasBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String icon;
    private String photos;

    public String getIcon() {
        return icon;
    }

    public String getPhotos() {
        return photos;
    }
}
