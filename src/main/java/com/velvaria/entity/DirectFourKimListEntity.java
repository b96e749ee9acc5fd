package com.velvaria.entity;

import java.util.List;

public class DirectFourKimListEntity {
    private List<LiveShowDetailsBean> details;
    private int total_count;

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    public int getTotal_count() {
        return total_count;
    }

    public static class DetailsBean {
    }
}
