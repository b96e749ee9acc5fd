package com.velvaria.entity;

public class DirectGalleryTagsEntity {
    private String style_list;
    private String color_list;
    private String advise_list;

    public String getStyle_list() {
        return style_list;
    }

    public String getColor_list() {
        return color_list;
    }

    public String getAdvise_list() {
        return advise_list;
    }
}
