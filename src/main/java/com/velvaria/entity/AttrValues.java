package com.velvaria.entity;

public class AttrValues {
    private String title;
    private String attr_value_id;

    public String getTitle() {
        return title;
    }

    public String getAttr_value_id() {
        return attr_value_id;
    }
}
