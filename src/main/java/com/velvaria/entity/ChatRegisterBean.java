package com.velvaria.entity;

import java.io.Serializable;

public class ChatRegisterBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String yunXinKeFuInfo;

    public String getYunXinKeFuInfo() {
        return yunXinKeFuInfo;
    }
}
