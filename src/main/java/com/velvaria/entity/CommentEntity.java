/*
 * Pairs a position string with one CommentsBean, both read through getters only.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class CommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String position;
    private CommentsBean comment;

    public String getPosition() {
        return position;
    }

    public CommentsBean getComment() {
        return comment;
    }
}
