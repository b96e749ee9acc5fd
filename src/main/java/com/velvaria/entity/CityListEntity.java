package com.velvaria.entity;

public class CityListEntity {
    private String citys;
    private String hot;
    private String zy;
    private String time;

    public String getCitys() {
        return citys;
    }

    public String getHot() {
        return hot;
    }

    public String getZy() {
        return zy;
    }

    public String getTime() {
        return time;
    }
}
