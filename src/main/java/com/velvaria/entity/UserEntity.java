package com.velvaria.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String users;

    public String getUsers() {
        return users;
    }
}
