package com.velvaria.entity;

import java.io.Serializable;

public class JieHunGongJu implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String img_url;
    private String name;
    private String desc;

    public String getType() {
        return type;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
