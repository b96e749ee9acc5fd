/*
 * Holds a photo string and a title, both read-only through getters.
 */
package com.velvaria.entity;

public class StraightHotSets {
    private String photo;
    private String title;

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }
}
