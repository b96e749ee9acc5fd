package com.velvaria.entity;

import java.io.Serializable;

public class BusinessesDiscount implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
