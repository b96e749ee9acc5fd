package com.velvaria.entity;

public class DirectFourKimListEntity {
    private String details;
    private String total_count;

    public String getDetails() {
        return details;
    }

    public String getTotal_count() {
        return total_count;
    }

    public static class DetailsBean {
    }
}
