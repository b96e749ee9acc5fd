package com.velvaria.entity.hotel;

import java.io.Serializable;
import java.util.List;

public class HotelListBannerEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Object> ads;
    private String banners;
    private String tops;
    private String more;

    public List<Object> getAds() {
        return ads;
    }

    public String getBanners() {
        return banners;
    }

    public String getTops() {
        return tops;
    }

    public String getMore() {
        return more;
    }
}
