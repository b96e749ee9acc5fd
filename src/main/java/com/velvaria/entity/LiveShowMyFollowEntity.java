package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowMyFollowEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<UsersBean> users;
    private int total_count;
    private List<LiveShowDetailsBean> details;

    public List<UsersBean> getUsers() {
        return users;
    }

    public int getTotal_count() {
        return total_count;
    }

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }
}
