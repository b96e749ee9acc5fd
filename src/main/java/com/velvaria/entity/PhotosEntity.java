package com.velvaria.entity;

import java.io.Serializable;

public class PhotosEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String photo;
    private String desc;

    public String getPhoto() {
        return photo;
    }

    public String getDesc() {
        return desc;
    }
}
