package com.velvaria.entity;

import java.io.Serializable;

public class WineReceiptAddressList implements Serializable {
    private static final long serialVersionUID = 1L;
    private String is_default;
    private String consignee;
    private String address;
    private String mobile;
    private String addr_id;
    private String province_name;
    private String city_name;
    private String province;
    private String city;

    public String getIs_default() {
        return is_default;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddr_id() {
        return addr_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
