package com.velvaria.entity;

import java.io.Serializable;

public class ZhiBoRoleEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String roleList;

    public String getRoleList() {
        return roleList;
    }

    public static class RoleListBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
