package com.velvaria.entity;

import java.io.Serializable;

public class NewReplyBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String user;

    public String getUser() {
        return user;
    }
}
