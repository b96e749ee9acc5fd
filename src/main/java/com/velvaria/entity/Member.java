package com.velvaria.entity;

import java.io.Serializable;

public class Member implements Serializable {
    private static final long serialVersionUID = 1L;
    private String face;
    private String uname;

    public String getFace() {
        return face;
    }

    public String getUname() {
        return uname;
    }
}
