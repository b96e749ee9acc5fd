/*
 * Serializable element of a template item: an id plus position, size and rate. Every value is kept
 * as a string, so callers must parse numbers themselves and cope with null or non-numeric text.
 */
package com.velvaria.entity.invitition;

import java.io.Serializable;

public class TempElementsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String point_x;
    private String point_y;
    private String width;
    private String height;
    private String rate;

    public String getId() {
        return id;
    }

    public String getPoint_x() {
        return point_x;
    }

    public String getPoint_y() {
        return point_y;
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
