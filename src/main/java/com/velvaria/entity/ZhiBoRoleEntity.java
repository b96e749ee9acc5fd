/*
 * Serializable holder for a list of role entries, each a nested bean with a name and an id as
 * strings. It has no setters, so the fields get their values only from outside the class.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ZhiBoRoleEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ZhiBoRoleEntity.RoleListBean> roleList;

    public List<ZhiBoRoleEntity.RoleListBean> getRoleList() {
        return roleList;
    }

    public static class RoleListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
