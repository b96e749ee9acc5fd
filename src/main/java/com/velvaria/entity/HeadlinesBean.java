package com.velvaria.entity;

import java.io.Serializable;

public class HeadlinesBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private Collection<?> photos;
    private String desc;
    private UserBaseBean user;

    public Collection<?> getPhotos() {
        return photos;
    }

    public String getDesc() {
        return desc;
    }

    public UserBaseBean getUser() {
        return user;
    }

    public static class Collection implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
