package com.velvaria.entity.invitation;

public class XitieShapeTextBean {
    private String textContent;
    private int textSize;
    private String textColor;
    private String textAlign;

    public String getTextContent() {
        return textContent;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextAlign() {
        return textAlign;
    }
}
