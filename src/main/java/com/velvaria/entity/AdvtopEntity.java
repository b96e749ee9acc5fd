/*
 * Read-only Serializable holder of a title, a link and a thumb string; no method in this class
 * writes these fields.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class AdvtopEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String link;
    private String thumb;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }
}
