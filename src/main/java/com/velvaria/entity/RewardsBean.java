/*
 * Holds two lists of ShopsBean, shops and users, each with a getter and setter. The setters store
 * the given list reference, so later changes to that list show through this bean.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class RewardsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ShopsBean> shops;
    private List<ShopsBean> users;

    public List<ShopsBean> getShops() {
        return shops;
    }

    public void setShops(List<ShopsBean> shops) {
        this.shops = shops;
    }

    public List<ShopsBean> getUsers() {
        return users;
    }

    public void setUsers(List<ShopsBean> users) {
        this.users = users;
    }
}
