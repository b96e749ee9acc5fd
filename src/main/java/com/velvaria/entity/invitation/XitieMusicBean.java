/*
 * Describes one track by name, id, url, tag and from. Only name and id have setters, so url, tag
 * and from keep whatever value the instance was created with. XitieMusicListBean groups these
 * tracks into two lists.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;

public class XitieMusicBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String id;
    private String url;
    private String tag;
    private String from;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getFrom() {
        return from;
    }
}
