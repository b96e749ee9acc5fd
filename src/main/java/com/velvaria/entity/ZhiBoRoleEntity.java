package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ZhiBoRoleEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<RoleListBean> roleList;

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public static class RoleListBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
