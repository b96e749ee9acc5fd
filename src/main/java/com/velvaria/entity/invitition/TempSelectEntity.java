package com.velvaria.entity.invitition;

public class TempSelectEntity {
    private int total_count;
    private String templates;

    public int getTotal_count() {
        return total_count;
    }

    public String getTemplates() {
        return templates;
    }
}
