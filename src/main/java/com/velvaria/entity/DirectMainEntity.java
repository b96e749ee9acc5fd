/*
 * Serves only as a namespace: the outer class has no fields, and RolesBean, reached as
 * DirectMainEntity.PlannerBean.RolesBean, is the one level that holds data (photo, name,
 * description, id). Each nested class declares its own serialVersionUID because static nested
 * classes are serialized independently of their enclosing class.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class DirectMainEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class PlannerBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public static class RolesBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private PhotosBean photo;
            private String role_name;
            private String desc;
            private String role_id;

            public PhotosBean getPhoto() {
                return photo;
            }

            public String getRole_name() {
                return role_name;
            }

            public String getDesc() {
                return desc;
            }

            public String getRole_id() {
                return role_id;
            }
        }
    }
}
