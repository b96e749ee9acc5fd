package com.velvaria.entity;

import java.io.Serializable;

public class CenterInviteReplyEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String users;
    private CenterInviteReplyEntity.DataBean data;
    private String msg;

    public String getUsers() {
        return users;
    }

    public CenterInviteReplyEntity.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
