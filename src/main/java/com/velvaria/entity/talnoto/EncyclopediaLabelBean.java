/*
 * Read-only label record of five strings: name, cover, id, desc and views, each with a getter
 * only. views is kept as text, so counting with it needs parsing first.
 */
package com.velvaria.entity.talnoto;

public class EncyclopediaLabelBean {
    private String name;
    private String cover;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    private String id;

    public String getId() {
        return id;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    private String views;

    public String getViews() {
        return views;
    }
}
