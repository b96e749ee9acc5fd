package com.velvaria.entity;

public class DirectGalleryHotSearchBean {
    private String hotkey_list;

    public String getHotkey_list() {
        return hotkey_list;
    }
}
