package com.velvaria.entity;

import java.io.Serializable;

public class HomePageSelectKind implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tag_id;
    private String tag_name;

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }
}
