/*
 * Groups three lists of CityEntity (citys, hot and zy) with a time string. The getters return the
 * stored lists themselves, so changes made by a caller show in this object.
 */
package com.velvaria.entity;

import java.util.ArrayList;

public class CityListEntity {
    private ArrayList<CityEntity> citys;
    private ArrayList<CityEntity> hot;
    private ArrayList<CityEntity> zy;
    private String time;

    public ArrayList<CityEntity> getCitys() {
        return citys;
    }

    public ArrayList<CityEntity> getHot() {
        return hot;
    }

    public ArrayList<CityEntity> getZy() {
        return zy;
    }

    public String getTime() {
        return time;
    }
}
