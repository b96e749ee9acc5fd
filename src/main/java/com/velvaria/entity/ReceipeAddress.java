package com.velvaria.entity;

import java.io.Serializable;

public class ReceipeAddress implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cityinfo;
    private String province_id;
    private String province_name;

    public String getCityinfo() {
        return cityinfo;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }
}
