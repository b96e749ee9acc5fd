/*
 * Serializable record of a video with a link, name, desc and a PhotosBean. It has only getters, so
 * its fields stay null unless deserialization or reflection fills them.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class VideoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String link;
    private PhotosBean photo;
    private String name;
    private String desc;

    public String getLink() {
        return link;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
