/*
 * Holds a headline item: a list of photos, a description and a user. It offers getters only and no
 * parsing code, so the fields stay null unless filled elsewhere.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class HeadlinesBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<PhotosBean> photos;
    private String desc;
    private UserBaseBean user;

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public String getDesc() {
        return desc;
    }

    public UserBaseBean getUser() {
        return user;
    }
}
