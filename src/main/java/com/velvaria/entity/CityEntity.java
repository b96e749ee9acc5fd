/*
 * Describes one city as eight strings, including its id, its name and two pinyin forms. Values
 * such as is_jm and is_zy are strings too, so callers compare them as text rather than as
 * booleans.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class CityEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String city_id;
    private String is_jm;
    private String city_name;
    private String full_pinyin;
    private String pinyin;
    private String joinShopTitle;
    private String joinTypeName;
    private String is_zy;

    public String getCity_id() {
        return city_id;
    }

    public String getIs_jm() {
        return is_jm;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getFull_pinyin() {
        return full_pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getJoinShopTitle() {
        return joinShopTitle;
    }

    public String getJoinTypeName() {
        return joinTypeName;
    }

    public String getIs_zy() {
        return is_zy;
    }
}
