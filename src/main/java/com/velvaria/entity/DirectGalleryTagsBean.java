/*
 * Describes one gallery tag with a name, a photo, a colour string and an id kept as a string;
 * DirectGalleryTagsEntity groups these tags into its three lists.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class DirectGalleryTagsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tag_name;
    private PhotosBean photo;
    private String color;
    private String tag_id;

    public String getTag_name() {
        return tag_name;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getColor() {
        return color;
    }

    public String getTag_id() {
        return tag_id;
    }
}
