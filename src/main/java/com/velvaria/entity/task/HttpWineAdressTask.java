package com.velvaria.entity.task;

import com.velvaria.entity.ShopLiveShowDetailsEntity;

import java.io.Serializable;

public class HttpWineAdressTask implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean dataExist;
    private int flag;
    private String consignee;
    private String province_name;
    private String city_name;
    private ShopLiveShowDetailsEntity.AddressBean address;
    private String mobile;
    private String coupon;

    public boolean isDataExist() {
        return dataExist;
    }

    public int getFlag() {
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

    public ShopLiveShowDetailsEntity.AddressBean getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCoupon() {
        return coupon;
    }
}
