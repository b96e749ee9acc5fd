/*
 * Holds a list of hot search keywords as plain strings; the list may be null.
 */
package com.velvaria.entity;

import java.util.List;

public class DirectGalleryHotSearchBean {
    private List<String> hotkey_list;

    public List<String> getHotkey_list() {
        return hotkey_list;
    }
}
