package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class UserItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<UserBaseBean> users;
    private String is_exist;

    public List<UserBaseBean> getUsers() {
        return users;
    }

    public String getIs_exist() {
        return is_exist;
    }

    public static class UsersBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
