/*
 * Mutable holder of id, title and values strings. Only values has a getter, and unlike most nearby
 * entities the class is not Serializable.
 */
package com.velvaria.entity;

public class ShopTypeValuls {
    private String id;
    private String title;
    private String values;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
