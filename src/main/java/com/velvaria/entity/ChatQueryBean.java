package com.velvaria.entity;

import java.io.Serializable;

public class ChatQueryBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String messageList;
    private String yunXinKeFuInfo;

    public String getMessageList() {
        return messageList;
    }

    public String getYunXinKeFuInfo() {
        return yunXinKeFuInfo;
    }
}
