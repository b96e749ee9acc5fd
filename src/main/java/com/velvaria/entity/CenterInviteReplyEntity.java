/*
 * Groups a list of users, a message string and a DataBean of three integer counts. The user type
 * is the one nested in LiveShowInviteDetailEntity, so changes there reach this class too.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class CenterInviteReplyEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<LiveShowInviteDetailEntity.InviteInfoBean.UsersBean> users;
    private CenterInviteReplyEntity.DataBean data;
    private String msg;

    public List<LiveShowInviteDetailEntity.InviteInfoBean.UsersBean> getUsers() {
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
        /**
         * The counts are plain ints, so a count that is never assigned reads 0 rather than null.
         * No relation between the three counts is enforced here.
         */
        private int failNum;
        private int total;
        private int successNum;

        public int getFailNum() {
            return failNum;
        }

        public int getTotal() {
            return total;
        }

        public int getSuccessNum() {
            return successNum;
        }
    }
}
