package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class HotThreads implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String title;
    private String content;
    private List<Photo> photoList;
    private String recommands;
    private String replies;
    private String uname;
    private String tid;
    private String channel;
    private String photo_path;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public String getRecommands() {
        return recommands;
    }

    public String getReplies() {
        return replies;
    }

    public String getUname() {
        return uname;
    }

    public String getTid() {
        return tid;
    }

    public String getChannel() {
        return channel;
    }

    public String getPhoto_path() {
        return photo_path;
    }
}
