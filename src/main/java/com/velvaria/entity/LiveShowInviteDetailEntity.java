package com.velvaria.entity;

import java.io.Serializable;

public class LiveShowInviteDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String invite_info;

    public String getInvite_info() {
        return invite_info;
    }

    public static class InviteInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String type;
        private String num_url;
        private String priv_url;
        private String users;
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

        public String getUsers() {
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
