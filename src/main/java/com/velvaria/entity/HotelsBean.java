/*
 * Groups a HotelEntify record with three flag strings and a list of HotelEntify.PromotionBean
 * entries as read-only serializable data.
 */
package com.velvaria.entity;

import com.velvaria.entity.hotel.HotelEntify;

import java.io.Serializable;
import java.util.List;

public class HotelsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Java serialization writes this field and promotions too, so their types must be serializable
     * whenever they are non-null.
     */
    private HotelEntify hotel_info;
    private String is_gift;
    private String is_fan;
    private String is_promo;
    private List<HotelEntify.PromotionBean> promotions;

    public HotelEntify getHotel_info() {
        return hotel_info;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public String getIs_fan() {
        return is_fan;
    }

    public String getIs_promo() {
        return is_promo;
    }

    public List<HotelEntify.PromotionBean> getPromotions() {
        return promotions;
    }
}
