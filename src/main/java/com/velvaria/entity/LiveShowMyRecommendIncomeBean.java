package com.velvaria.entity;

public class LiveShowMyRecommendIncomeBean {
    private String total_count;
    private String revenues;

    public String getTotal_count() {
        return total_count;
    }

    public String getRevenues() {
        return revenues;
    }

    public static class UsersBean {
    }
}
