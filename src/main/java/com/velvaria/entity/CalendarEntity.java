package com.velvaria.entity;

import java.io.Serializable;

public class CalendarEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String yi_hunjia;
    private String jiri_date;
    private String gongli;
    private String nongli;
    private String week;
    private String yi;
    private String ji;

    public String getYi_hunjia() {
        return yi_hunjia;
    }

    public String getJiri_date() {
        return jiri_date;
    }

    public String getGongli() {
        return gongli;
    }

    public String getNongli() {
        return nongli;
    }

    public String getWeek() {
        return week;
    }

    public String getYi() {
        return yi;
    }

    public String getJi() {
        return ji;
    }
}
