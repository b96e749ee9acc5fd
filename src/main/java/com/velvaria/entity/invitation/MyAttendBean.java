package com.velvaria.entity.invitation;

public class MyAttendBean {
    private String list;
    private String total_count;

    public String getList() {
        return list;
    }

    public String getTotal_count() {
        return total_count;
    }
}
