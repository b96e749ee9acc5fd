/*
 * Read-only banner record of four strings: title, cover, id and link. Each has only a getter and
 * returns null unless the private field is written directly.
 */
package com.velvaria.entity.talnoto;

public class EncyclopediaBannerBean {
    private String title;
    private String cover;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    private String id;

    public String getId() {
        return id;
    }

    private String link;

    public String getLink() {
        return link;
    }
}
