package com.velvaria.entity.invitition;

public class TempSelectEntity {
    private String total_count;
    private String templates;

    public String getTotal_count() {
        return total_count;
    }

    public String getTemplates() {
        return templates;
    }
}
