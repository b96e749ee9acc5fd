package com.velvaria.entity.hotel;

import com.velvaria.entity.LiveshowChannelEntity;

import java.io.Serializable;
import java.util.List;

public class HotelHomeListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private HotelEntify hotel_info;
    private List<LiveshowChannelEntity.TopsBean> tops;
    private List<PromotionsBean> promotions;

    public HotelEntify getHotel_info() {
        return hotel_info;
    }

    public List<LiveshowChannelEntity.TopsBean> getTops() {
        return tops;
    }

    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    public static class Hotel_infoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class PromotionsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
