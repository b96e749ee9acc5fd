/*
 * Collects eight strings: title, content, imageurl, url, appname, wx_id, wx_path and comment. Six
 * of them have setters and can be changed by callers. appname and comment are read-only.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class ShareSDKState implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String content;
    private String imageurl;
    private String url;
    /**
     * No setter and never assigned in this class, so appname reads null unless filled from
     * outside.
     */
    private String appname;
    private String wx_id;
    private String wx_path;
    /**
     * comment likewise has only a getter and stays null unless populated from outside.
     */
    private String comment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppname() {
        return appname;
    }

    public String getWx_id() {
        return wx_id;
    }

    public void setWx_id(String wx_id) {
        this.wx_id = wx_id;
    }

    public String getWx_path() {
        return wx_path;
    }

    public void setWx_path(String wx_path) {
        this.wx_path = wx_path;
    }

    public String getComment() {
        return comment;
    }
}
