/*
 * Read-only pair of strings, cat_id and title, each exposed by a getter only.
 */
package com.velvaria.entity.talnoto;

public class EncyclopediaArticleLabelBean {

    private String cat_id;

    public String getCat_id() {
        return cat_id;
    }

    private String title;

    public String getTitle() {
        return title;
    }
}
