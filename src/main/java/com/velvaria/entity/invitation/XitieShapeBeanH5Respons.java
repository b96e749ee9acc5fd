/*
 * Flat, mostly mutable record of one shape, with its xitieId, pageId, shapeId and sample ids, its
 * size, zoom, crop and original urls, and its flags. Twelve of its sixteen fields have setters;
 * MV, eleId, wedMVId and sampleId have only getters, so those four keep their initial values.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;

public class XitieShapeBeanH5Respons implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean video;
    private String xitieId;
    /**
     * width and height are strings with setters, and nothing checks that they hold numbers.
     */
    private String width;
    /**
     * zoomIn is a double defaulting to 0.0, while XitieShapeBean keeps zoomIn as text; for
     * example, "1.5" must be parsed to 1.5 when copying across.
     */
    private double zoomIn;
    private String height;
    /**
     * The field named MV gets the accessor isMV(); both booleans, video and MV, start false.
     */
    private boolean MV;
    private String eleId;
    private String shapeId;
    private String wedMVId;
    private String pageId;
    private String sampleId;
    private String sampleName;
    private String sampleType;
    private String originalUrl;
    /**
     * showMutablePic starts false and changes only through its setter.
     */
    private boolean showMutablePic;
    private String cropUrl;

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getXitieId() {
        return xitieId;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public double getZoomIn() {
        return zoomIn;
    }

    public void setZoomIn(double zoomIn) {
        this.zoomIn = zoomIn;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public boolean isMV() {
        return MV;
    }

    public String getEleId() {
        return eleId;
    }

    public String getShapeId() {
        return shapeId;
    }

    public String getWedMVId() {
        return wedMVId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getSampleId() {
        return sampleId;
    }

    public boolean isShowMutablePic() {
        return showMutablePic;
    }

    public void setShowMutablePic(boolean showMutablePic) {
        this.showMutablePic = showMutablePic;
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public String getSampleName() {
        return sampleName;
    }

    public void setSampleName(String sampleName) {
        this.sampleName = sampleName;
    }

    public String getSampleType() {
        return sampleType;
    }

    public void setSampleType(String sampleType) {
        this.sampleType = sampleType;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    /**
     * These three id setters store the given string as is, null included, with no check against
     * existing values.
     */
    public void setXitieId(String xitieId) {
        this.xitieId = xitieId;
    }

    public void setShapeId(String shapeId) {
        this.shapeId = shapeId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
