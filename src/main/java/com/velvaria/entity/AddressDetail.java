package com.velvaria.entity;

import java.io.Serializable;

public class AddressDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String city_id;
    private String city_name;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
