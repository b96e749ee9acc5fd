package com.velvaria.entity.hotel;

import java.io.Serializable;

public class HotelHomeListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private HotelHomeListEntity.Hotel_infoBean hotel_info;
    private String tops;
    private String promotions;

    public HotelHomeListEntity.Hotel_infoBean getHotel_info() {
        return hotel_info;
    }

    public String getTops() {
        return tops;
    }

    public String getPromotions() {
        return promotions;
    }

    public static class Hotel_infoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
