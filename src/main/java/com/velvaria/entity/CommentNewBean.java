package com.velvaria.entity;

public class CommentNewBean {
    private String fromUser;
    private String toUser;
    private String content;

    public String getFromUser() {
        return fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public String getContent() {
        return content;
    }
}
