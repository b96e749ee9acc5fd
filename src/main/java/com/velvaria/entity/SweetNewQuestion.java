package com.velvaria.entity;

import java.util.List;

public class SweetNewQuestion {
    private int total_count;
    private List<LiveShowDetailsBean> details;

    public int getTotal_count() {
        return total_count;
    }

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {
    }
}
