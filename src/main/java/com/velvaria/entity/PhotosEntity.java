/*
 * Pairs a PhotosBean with a desc string. This class never assigns either field, so both read null
 * until filled from outside.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class PhotosEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private PhotosBean photo;
    private String desc;

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getDesc() {
        return desc;
    }
}
