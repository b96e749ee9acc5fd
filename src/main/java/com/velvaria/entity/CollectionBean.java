/*
 * Holds a single is_favorite value, kept as a string rather than a boolean.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class CollectionBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String is_favorite;

    public String getIs_favorite() {
        return is_favorite;
    }
}
