/*
 * Holds a cat_id and a title. cat_id can be both set and read, while title can only be set.
 */
package com.velvaria.entity;

public class ShopsType {
    private String cat_id;
    private String title;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
