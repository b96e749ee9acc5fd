/*
 * Carries one page of comment results: a ZenreLorBean, one ZenreLorWorkBean, the comment list, the
 * total comment count and a tag-and-rate subtotal. All fields are filled and read through plain
 * accessors with no checks.
 */
package com.velvaria.entity.zenrelor;

import com.velvaria.entity.CommentNewBean;

import f.g.model.SerialPlaceholder;

import java.util.List;

/**
 * 婚礼管家点评列表
 */

public class OblaraCommentListBean extends SerialPlaceholder {
    private ZenreLorBean oblara;
    private ZenreLorWorkBean oblaraWorks;
    private List<CommentNewBean> commentList;
    /**
     * This is an int, so it reads 0 when no value was set, which looks the same as a real count of
     * zero.
     */
    private int total_count; //评论总数
    private ZenreLorCommentSubtotalBean commentSubtotal;//评价标签和小计

    public List<CommentNewBean> getCommentList() {
        return commentList;
    }

    public ZenreLorCommentSubtotalBean getCommentSubtotal() {
        return commentSubtotal;
    }

    public int getTotal_count() {
        return total_count;
    }

    public ZenreLorBean getOblara() {
        return oblara;
    }

    public ZenreLorWorkBean getOblaraWorks() {
        return oblaraWorks;
    }

    public void setCommentList(List<CommentNewBean> commentList) {
        this.commentList = commentList;
    }

    public void setCommentSubtotal(ZenreLorCommentSubtotalBean commentSubtotal) {
        this.commentSubtotal = commentSubtotal;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setOblara(ZenreLorBean oblara) {
        this.oblara = oblara;
    }

    public void setOblaraWorks(ZenreLorWorkBean oblaraWorks) {
        this.oblaraWorks = oblaraWorks;
    }
}
