package com.velvaria.entity.invitition;

public class ToolsHomeEntity {
    private String name;
    private String imgSrc;
    private String tag;

    public String getName() {
        return name;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getTag() {
        return tag;
    }
}
