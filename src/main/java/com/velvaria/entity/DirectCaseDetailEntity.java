package com.velvaria.entity;

public class DirectCaseDetailEntity {
    private String areas;

    public String getAreas() {
        return areas;
    }

    public static class AreasBean {
    }
}
