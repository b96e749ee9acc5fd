/*
 * Describes one image choice: a thumbnail path, a full image path, an id, a selected flag and an
 * optional in-memory Bitmap. All of these can be read and set.
 */
package com.velvaria.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Public as well as behind a getter and setter, so writes can bypass the setters.
     */
    public String thumbnailPath;
    public String imagePath;
    /**
     * transient, so Java serialization skips it and a deserialized item has a null bitmap until
     * one is set again.
     */
    private transient Bitmap bitmap;
    private String imageId;
    private boolean selected;

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
