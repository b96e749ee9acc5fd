package com.velvaria.entity;

import java.util.List;

public class SweetNewQuestion {
    private int total_count;
    private List<SweetNewQuestion.DetailsBean> details;

    public int getTotal_count() {
        return total_count;
    }

    public List<SweetNewQuestion.DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {
    }
}
