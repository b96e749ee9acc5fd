/*
 * Holds one comment: its user and replied_user as UserBaseBean, plus content, a comment id, gift
 * id and name, a bless_title and a reply string.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class CommentsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private UserBaseBean user;
    private String content;
    private String comment_id;
    private UserBaseBean replied_user;
    private String gift_id;
    private String gift_name;
    private String bless_title;
    private String reply;

    public UserBaseBean getUser() {
        return user;
    }

    /**
     * user and comment_id are the only fields with setters, so they are the only values a caller
     * can change after the object is filled.
     */
    public void setUser(UserBaseBean user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public UserBaseBean getReplied_user() {
        return replied_user;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getBless_title() {
        return bless_title;
    }

    public String getReply() {
        return reply;
    }
}
