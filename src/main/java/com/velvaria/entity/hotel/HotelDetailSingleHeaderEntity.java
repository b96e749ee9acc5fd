package com.velvaria.entity.hotel;

import java.io.Serializable;

public class HotelDetailSingleHeaderEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String hotel;
    private String tips;
    private String tops;
    private String promotions;
    private String share;

    public String getHotel() {
        return hotel;
    }

    public String getTips() {
        return tips;
    }

    public String getTops() {
        return tops;
    }

    public String getPromotions() {
        return promotions;
    }

    public String getShare() {
        return share;
    }
}
