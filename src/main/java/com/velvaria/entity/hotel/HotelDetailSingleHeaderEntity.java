/*
 * Serializable wrapper around a hotel header together with tips, tops, promotions and share data.
 * It reuses nested types from ShopLiveShowDetailsEntity and HotelEntify instead of declaring its
 * own, and each list is null when never set.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShopLiveShowDetailsEntity;
import com.velvaria.entity.ShopTopBean;

import java.io.Serializable;
import java.util.List;

public class HotelDetailSingleHeaderEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private HotelDetailHeaderEntity hotel;
    private List<ShopLiveShowDetailsEntity.Tips> tips;
    private List<ShopTopBean> tops;
    /**
     * Shares HotelEntify.PromotionBean with HotelHomeListEntity, so a change to that nested type
     * affects both classes.
     */
    private List<HotelEntify.PromotionBean> promotions;
    private ShareBean share;

    public HotelDetailHeaderEntity getHotel() {
        return hotel;
    }

    public List<ShopLiveShowDetailsEntity.Tips> getTips() {
        return tips;
    }

    public List<ShopTopBean> getTops() {
        return tops;
    }

    public List<HotelEntify.PromotionBean> getPromotions() {
        return promotions;
    }

    public ShareBean getShare() {
        return share;
    }
}
