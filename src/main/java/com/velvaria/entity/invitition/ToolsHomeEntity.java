/*
 * Read-only entry with a name, an integer image value and a tag. It has no setters or constructor
 * arguments, so values come only from outside this class.
 */
package com.velvaria.entity.invitition;

public class ToolsHomeEntity {
    private String name;
    private int imgSrc;
    private String tag;

    public String getName() {
        return name;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public String getTag() {
        return tag;
    }
}
