package com.velvaria.entity;

import java.io.Serializable;

public class YouHui implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tagtype;
    private String title;
    private String content;

    public String getTagtype() {
        return tagtype;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
