/*
 * Holds the advertising content for a provider home view: two AdsBean lists and one coupon
 * AdsBean.
 */
package com.velvaria.entity.zenrelor;

import com.velvaria.entity.AdsBean;

import f.g.model.SerialPlaceholder;

import java.util.List;

/**
 * 婚礼管家主页

 */
public class ZenreLorHeadBean extends SerialPlaceholder {

    private List<AdsBean> advList;//婚礼管家主页广告
    /**
     * advList and banners share both type and comment, so only the field name tells which list was
     * filled; both are null until set.
     */
    private List<AdsBean> banners;//婚礼管家主页广告
    private AdsBean couponAdv;//婚礼管家列表-优惠券滚动卡广告
    public void setAdvList(List<AdsBean> advList) {
        this.advList = advList;
    }

    public void setBanners(List<AdsBean> banners) {
        this.banners = banners;
    }

    public void setCouponAdv(AdsBean couponAdv) {
        this.couponAdv = couponAdv;
    }

    public List<AdsBean> getAdvList() {
        return advList;
    }

    public List<AdsBean> getBanners() {
        return banners;
    }

    public AdsBean getCouponAdv() {
        return couponAdv;
    }
}
