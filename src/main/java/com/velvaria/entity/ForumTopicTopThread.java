package com.velvaria.entity;

import java.io.Serializable;

public class ForumTopicTopThread implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tid;
    private String title;
    private String content;
    private String is_top;
    private String is_jinghua;
    private String has_image;
    private String uid;
    private String replies;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getIs_jinghua() {
        return is_jinghua;
    }

    public String getHas_image() {
        return has_image;
    }

    public String getUid() {
        return uid;
    }

    public String getReplies() {
        return replies;
    }
}
