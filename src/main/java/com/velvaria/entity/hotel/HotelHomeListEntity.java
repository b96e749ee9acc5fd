package com.velvaria.entity.hotel;

import com.velvaria.entity.ShopTopBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable list entry that pairs one hotel's info with its tops and promotion lists.
 * Promotions reuse HotelEntify.PromotionBean.
 */
public class HotelHomeListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private HotelEntify hotel_info;
    private List<ShopTopBean> tops;
    private List<HotelEntify.PromotionBean> promotions;

    public HotelEntify getHotel_info() {
        return hotel_info;
    }

    public List<ShopTopBean> getTops() {
        return tops;
    }

    public List<HotelEntify.PromotionBean> getPromotions() {
        return promotions;
    }
}
