package com.velvaria.entity.invitation;

import java.util.List;

public class MyBlessBean {
    private List wishList;
    private int total_count;

    public List getWishList() {
        return wishList;
    }

    public int getTotal_count() {
        return total_count;
    }
}
