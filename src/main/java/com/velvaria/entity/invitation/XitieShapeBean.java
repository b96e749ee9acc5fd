/*
 * Describes one element on a page: an id, a XitieLocationBean placement, an int type and flag, and
 * optional parts for photo, text, combined text-photo and video. Nothing here ties shapeType to
 * which part is filled, so any of the four parts may be null and readers should check each one.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;

public class XitieShapeBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String shapeId;
    private XitieLocationBean locationInfo;
    private int shapeType;
    private int isCustomer;
    private XitieShapeBean.TextPhotoInfoBean textPhotoInfo;
    /**
     * zoomIn is a string here but a double in XitieShapeBeanH5Respons, so copying it across needs
     * Double.parseDouble, which throws on blank or non-numeric text.
     */
    private String zoomIn;
    private XitieShapePhotoBean photoInfo;
    private XitieShapeTextBean textInfo;
    private XitieShapeBean.VideoInfoBean videoInfo;

    public String getShapeId() {
        return shapeId;
    }

    public XitieLocationBean getLocationInfo() {
        return locationInfo;
    }

    public int getShapeType() {
        return shapeType;
    }

    public int getIsCustomer() {
        return isCustomer;
    }

    public XitieShapeBean.TextPhotoInfoBean getTextPhotoInfo() {
        return textPhotoInfo;
    }

    public String getZoomIn() {
        return zoomIn;
    }

    public XitieShapePhotoBean getPhotoInfo() {
        return photoInfo;
    }

    public XitieShapeTextBean getTextInfo() {
        return textInfo;
    }

    public XitieShapeBean.VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    /**
     * Video part with two strings, both null until assigned.
     */
    public static class VideoInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String videoPhoto;
        private String videoUrl;

        public String getVideoPhoto() {
            return videoPhoto;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * Text-photo part that pairs text content with a crop url; its cropUrl is separate from the
     * one in XitieShapePhotoBean.
     */
    public static class TextPhotoInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String textContent;
        private String cropUrl;

        public String getTextContent() {
            return textContent;
        }

        public String getCropUrl() {
            return cropUrl;
        }
    }
}
