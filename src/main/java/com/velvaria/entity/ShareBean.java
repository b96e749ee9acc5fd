/*
 * Holds share text, link and photo as strings, plus wx_id and wx_path. The first four have setters
 * so callers can override them after loading. wx_id and wx_path have only getters and are never
 * assigned here, so they read null unless filled from outside.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String share_link;
    private String share_title;
    private String share_content;
    private String share_photo;
    private String wx_id;
    private String wx_path;

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_photo() {
        return share_photo;
    }

    public void setShare_photo(String share_photo) {
        this.share_photo = share_photo;
    }

    public String getWx_id() {
        return wx_id;
    }

    public String getWx_path() {
        return wx_path;
    }
}
