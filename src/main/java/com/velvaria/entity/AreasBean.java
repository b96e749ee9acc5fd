/*
 * Serializable holder for an area's icon and its list of photos, with the icon kept as a nested
 * IconBean.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class AreasBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private AreasBean.IconBean icon;
    private List<PhotosEntity> photos;

    public AreasBean.IconBean getIcon() {
        return icon;
    }

    public List<PhotosEntity> getPhotos() {
        return photos;
    }

    /**
     * Static nested, so an IconBean needs no enclosing AreasBean; it carries a single photo string
     * and its own version id.
     */
    public static class IconBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
