/*
 * Holds a top photo, a name, a url and a share record, read-only through getters. Serializing it
 * with non-null photo or share fields needs PhotosBean and ShareBean to be Serializable.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class ShopTopBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private PhotosBean topPhoto;
    private String name;
    private String url;
    private ShareBean share;

    public PhotosBean getTopPhoto() {
        return topPhoto;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public ShareBean getShare() {
        return share;
    }
}
