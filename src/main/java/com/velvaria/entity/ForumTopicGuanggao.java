package com.velvaria.entity;

import java.io.Serializable;

public class ForumTopicGuanggao implements Serializable {
    private static final long serialVersionUID = 1L;
    private String path;

    public String getPath() {
        return path;
    }
}
