package com.velvaria.entity;

import java.util.List;

public class SweetNewQuestion {
    private int total_count;
    private List<DetailsBean> details;

    public int getTotal_count() {
        return total_count;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {
    }
}
