package com.velvaria.entity;

import java.util.List;

public class DirectFourKimListEntity {
    private List<DetailsBean> details;
    private String total_count;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public String getTotal_count() {
        return total_count;
    }

    public static class DetailsBean {
    }
}
