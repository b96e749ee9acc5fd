/*
 * Wraps a list of users; no method here assigns it, so getUsers returns null until the field is
 * filled from outside the class.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class UserEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<UserBaseBean> users;

    public List<UserBaseBean> getUsers() {
        return users;
    }
}
