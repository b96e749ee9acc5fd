/*
 * Holds a comment's content with the sending and receiving users, fromUser and toUser, as
 * UserBaseBean objects.
 */
package com.velvaria.entity;

public class CommentNewBean {
    private UserBaseBean fromUser;
    private UserBaseBean toUser;
    private String content;

    public UserBaseBean getFromUser() {
        return fromUser;
    }

    public UserBaseBean getToUser() {
        return toUser;
    }

    public String getContent() {
        return content;
    }
}
