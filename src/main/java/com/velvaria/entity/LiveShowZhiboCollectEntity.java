/*
 * A data holder pairing a total count, kept as a string, with a list of users and a list of
 * details; it has no parsing logic.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

import java.util.List;

/**
 * 收藏直播
 */
public class LiveShowZhiboCollectEntity extends BaseEntity {

    /**
     * All three fields start as null, so the getters return null until a setter runs.
     */
    private String total_count;
    private List<UserBaseBean> users;
    private List<LiveShowDetailsBean> details;


    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<UserBaseBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBaseBean> users) {
        this.users = users;
    }

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<LiveShowDetailsBean> details) {
        this.details = details;
    }

}
