package com.velvaria.entity.hotel;

import com.velvaria.entity.CouponsBean;

import java.util.List;

/**
 * The coupons center list: the coupons of the city, each with its price, rule and claimed flag.
 */
public class CouponsListEntity {
    private List<CouponsBean> coupons;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }
}
