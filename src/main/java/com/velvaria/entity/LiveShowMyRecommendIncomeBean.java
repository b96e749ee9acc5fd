package com.velvaria.entity;

import java.util.List;

public class LiveShowMyRecommendIncomeBean {
    private int total_count;
    private List<UsersBean> revenues;

    public int getTotal_count() {
        return total_count;
    }

    public List<UsersBean> getRevenues() {
        return revenues;
    }

    public static class UsersBean {
    }
}
