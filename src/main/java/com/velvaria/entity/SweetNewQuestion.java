package com.velvaria.entity;

public class SweetNewQuestion {
    private String total_count;
    private String details;

    public String getTotal_count() {
        return total_count;
    }

    public String getDetails() {
        return details;
    }

    public static class DetailsBean {
    }
}
