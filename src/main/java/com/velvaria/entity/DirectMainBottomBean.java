/*
 * Pairs a text with an int icon value; the constructor sets both once, and with no setters they
 * never change afterwards.
 */
package com.velvaria.entity;

public class DirectMainBottomBean {
    private String comtent;
    private int iconSrc;

    public DirectMainBottomBean(String comtent, int iconSrc) {
        this.comtent = comtent;
        this.iconSrc = iconSrc;
    }

    public String getComtent() {
        return comtent;
    }

    public int getIconSrc() {
        return iconSrc;
    }
}
