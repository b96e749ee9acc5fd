package com.velvaria.entity.invitation;

public class MyBlessBean {
    private String wishList;
    private String total_count;

    public String getWishList() {
        return wishList;
    }

    public String getTotal_count() {
        return total_count;
    }
}
