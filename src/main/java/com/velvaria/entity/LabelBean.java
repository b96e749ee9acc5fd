/*
 * Serializable, read-only record of eight string fields for one label; with no setters, the fields
 * stay null unless filled by reflection or deserialization.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class LabelBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String photo;
    private String desc;
    /**
     * Kept as a String, like views, so any numeric use needs parsing by the caller.
     */
    private String views_num;
    private String label_name;
    private String id;
    private String name;
    private String views;
    private String cover;

    public String getPhoto() {
        return photo;
    }

    public String getDesc() {
        return desc;
    }

    public String getViews_num() {
        return views_num;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getViews() {
        return views;
    }

    public String getCover() {
        return cover;
    }
}
