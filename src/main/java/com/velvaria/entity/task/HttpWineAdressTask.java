package com.velvaria.entity.task;

import java.io.Serializable;

public class HttpWineAdressTask implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean dataExist;
    private String flag;
    private String consignee;
    private String province_name;
    private String city_name;
    private String address;
    private String mobile;
    private String coupon;

    public boolean isDataExist() {
        return dataExist;
    }

    public String getFlag() {
        return flag;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCoupon() {
        return coupon;
    }
}
