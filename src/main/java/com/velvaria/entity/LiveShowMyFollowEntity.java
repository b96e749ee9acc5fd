package com.velvaria.entity;

import java.io.Serializable;

public class LiveShowMyFollowEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String users;
    private String total_count;
    private String details;

    public String getUsers() {
        return users;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getDetails() {
        return details;
    }
}
