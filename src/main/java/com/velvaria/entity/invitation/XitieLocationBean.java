/*
 * Holds a shape's position, size and rate as five strings. Any use as numbers must parse each one,
 * for example "0.5" to 0.5, and guard against null or blank text first.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;

public class XitieLocationBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String pointX;
    private String pointY;
    private String width;
    private String height;
    private String rate;

    public String getPointX() {
        return pointX;
    }

    public String getPointY() {
        return pointY;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getRate() {
        return rate;
    }
}
