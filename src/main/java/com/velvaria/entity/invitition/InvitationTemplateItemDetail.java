package com.velvaria.entity.invitition;

import java.io.Serializable;

public class InvitationTemplateItemDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String detailId;
    private float pointX;
    private float pointY;
    private float width;
    private float height;
    private float rate;
    private String textType;
    private int textSize;
    private String textColor;
    private int textAlign;

    public String getDetailId() {
        return detailId;
    }

    public float getPointX() {
        return pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRate() {
        return rate;
    }

    public String getTextType() {
        return textType;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextAlign() {
        return textAlign;
    }
}
