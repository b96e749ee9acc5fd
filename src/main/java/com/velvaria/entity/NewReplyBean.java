/*
 * Serializable reply holding a user and its text. No code here sets either field, so both getters
 * return null until filled.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class NewReplyBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private UserBaseBean user;
    private String content;

    public UserBaseBean getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }
}
