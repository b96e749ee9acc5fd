package com.velvaria.entity;

import java.io.Serializable;

public class QueryConditionTableCount implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean selected;
    private String title;
    private String attr_value_id;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getAttr_value_id() {
        return attr_value_id;
    }
}
