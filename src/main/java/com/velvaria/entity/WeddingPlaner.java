package com.velvaria.entity;

import java.io.Serializable;

public class WeddingPlaner implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String name;
    private String telPhone;
    private String icon;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getIcon() {
        return icon;
    }
}
