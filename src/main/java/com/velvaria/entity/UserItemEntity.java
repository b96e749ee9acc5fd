/*
 * Pairs one user with an is_exist string; nothing in the class assigns either field, so both
 * getters return null until they are filled externally.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class UserItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private UserBaseBean users;
    private String is_exist;

    public UserBaseBean getUsers() {
        return users;
    }

    public String getIs_exist() {
        return is_exist;
    }
}
