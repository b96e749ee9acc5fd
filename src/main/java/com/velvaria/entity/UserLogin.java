/*
 * Groups three serializable login payloads as static nested classes: an empty CheckLogin, a
 * OneKeyLogin carrying a token, and a UserLoginCodeBean exposing is_exist.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class UserLogin implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class CheckLogin implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class OneKeyLogin implements Serializable {
        private static final long serialVersionUID = 1L;
        private String token;

        public OneKeyLogin() {
        }

        /**
         * Stores the token as given; the no-arg constructor leaves it null.
         */
        public OneKeyLogin(String token) {
            this.token = token;
        }
    }

    public static class UserLoginCodeBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String is_exist;

        public String getIs_exist() {
            return is_exist;
        }
    }
}
