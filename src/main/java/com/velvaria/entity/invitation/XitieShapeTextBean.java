/*
 * Text part of a shape: content, a float size, a color string and an int alignment, read-only
 * through getters. An unset size reads 0.0f and an unset alignment reads 0.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;

public class XitieShapeTextBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String textContent;
    private float textSize;
    private String textColor;
    private int textAlign;

    public String getTextContent() {
        return textContent;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextAlign() {
        return textAlign;
    }
}
