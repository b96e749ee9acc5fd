package com.velvaria.entity;

import java.io.Serializable;

public class HeadlinesBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String photos;
    private String desc;
    private String user;

    public String getPhotos() {
        return photos;
    }

    public String getDesc() {
        return desc;
    }

    public String getUser() {
        return user;
    }
}
