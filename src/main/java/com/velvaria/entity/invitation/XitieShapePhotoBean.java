/*
 * Photo part of a shape: crop and original urls, a matrix string and a change flag, all with
 * getters and setters.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;

public class XitieShapePhotoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cropUrl;
    private String originalUrl;
    /**
     * matrix is stored as an opaque string, and this class neither parses nor validates it.
     */
    private String matrix;
    /**
     * The flag starts false; the accessor isCanChange() and the setter setCanChange map to the
     * bean property canChange.
     */
    private boolean isCanChange;

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getMatrix() {
        return matrix;
    }

    public void setMatrix(String matrix) {
        this.matrix = matrix;
    }

    public boolean isCanChange() {
        return isCanChange;
    }

    public void setCanChange(boolean isCanChange) {
        this.isCanChange = isCanChange;
    }
}
