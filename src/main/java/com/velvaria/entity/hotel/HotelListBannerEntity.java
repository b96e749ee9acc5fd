/*
 * Serializable banner data with two separate lists of ad beans, a list of tops reused from
 * LiveshowChannelEntity, and a more string.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.AdsBean;
import com.velvaria.entity.LiveshowChannelEntity;

import java.io.Serializable;
import java.util.List;

public class HotelListBannerEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * ads and banners share one element type but are kept and returned separately.
     */
    private List<AdsBean> ads;
    private List<AdsBean> banners;
    private List<LiveshowChannelEntity.TopsBean> tops;
    private String more;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<AdsBean> getBanners() {
        return banners;
    }

    public List<LiveshowChannelEntity.TopsBean> getTops() {
        return tops;
    }

    public String getMore() {
        return more;
    }
}
