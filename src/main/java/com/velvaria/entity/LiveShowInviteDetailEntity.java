package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowInviteDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private LiveShowInviteDetailEntity.InviteInfoBean invite_info;

    public LiveShowInviteDetailEntity.InviteInfoBean getInvite_info() {
        return invite_info;
    }

    public static class InviteInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String type;
        private String num_url;
        private String priv_url;
        private List<UsersBean> users;
        private String num;

        public String getType() {
            return type;
        }

        public String getNum_url() {
            return num_url;
        }

        public String getPriv_url() {
            return priv_url;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public String getNum() {
            return num;
        }

        public static class UsersBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }
}
