package com.velvaria.entity.invitation;

import java.io.Serializable;

public class XitieShapeBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String shapeId;
    private XitieLocationBean locationInfo;
    private int shapeType;
    private int isCustomer;
    private XitieShapeBean.TextPhotoInfoBean textPhotoInfo;
    private String zoomIn;
    private XitieShapePhotoBean photoInfo;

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
