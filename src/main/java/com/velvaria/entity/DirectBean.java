/*
 * Holds a title and two ints, iconSrc and type, all set by the constructor. There are no setters,
 * so values stay as constructed.
 */
package com.velvaria.entity;

public class DirectBean {
    private String title;
    private int iconSrc;
    private int type;

    public DirectBean(String title, int iconSrc, int type) {
        this.title = title;
        this.iconSrc = iconSrc;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getIconSrc() {
        return iconSrc;
    }

    public int getType() {
        return type;
    }
}
