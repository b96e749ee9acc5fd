/*
 * Serializable page of followed users with a details list and a total_count string; nothing here
 * ties the count to the size of either list.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowMyFollowEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<UserBaseBean> users;
    private String total_count;
    private List<LiveShowDetailsBean> details;

    public List<UserBaseBean> getUsers() {
        return users;
    }

    public String getTotal_count() {
        return total_count;
    }

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }
}
