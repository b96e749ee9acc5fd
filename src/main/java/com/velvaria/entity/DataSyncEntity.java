/*
 * Serves as a namespace for two static nested Serializable classes; the outer class has no fields
 * of its own.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class DataSyncEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Holds four strings for a menu entry: selected, photo, color and selected_color. Color values
     * are kept as text and are not parsed here.
     */
    public static class HomeMenu implements Serializable {
        private static final long serialVersionUID = 1L;
        private String selected;
        private String photo;
        private String color;
        private String selected_color;

        public String getSelected() {
            return selected;
        }

        public String getPhoto() {
            return photo;
        }

        public String getColor() {
            return color;
        }

        public String getSelected_color() {
            return selected_color;
        }
    }

    /**
     * Carries two login-user strings, a customer value and its status, with getters only.
     */
    public static class GrowingIOBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String loginUserCustomer;
        private String loginUserCustomerStatus;

        public String getLoginUserCustomer() {
            return loginUserCustomer;
        }

        public String getLoginUserCustomerStatus() {
            return loginUserCustomerStatus;
        }
    }
}
