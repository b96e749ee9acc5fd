/*
 * Carries one hotel's summary: ids and names, int flags and counters, a star attribute, a tag
 * list, a nested hotel_info and lists of details, tops and promotions. Every field is read-only
 * through getters. Because the class is Serializable, Java serialization of an instance succeeds
 * only when every non-null object it references, list elements included, is itself Serializable.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.ShopLiveShowDetailsEntity;
import com.velvaria.entity.ShopTopBean;

import java.io.Serializable;
import java.util.List;

public class HtBaseVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String hotelId;
    private String hotelName;
    private String MPhoto;
    /**
     * Unset int fields read as 0, so approveFlag, brandFlag, hot and recommend cannot tell an
     * explicit zero from an absent value.
     */
    private int approveFlag;
    private int brandFlag;
    private int hot;
    private int recommend;
    private String areaName;
    private HtAttrVo hotelStar;
    /**
     * hallNum and mealPrice are text, not numbers; any arithmetic or sorting must parse them first
     * and handle empty or non-numeric values.
     */
    private String hallNum;
    private String mealPrice;
    private List<HtBaseVo.HotelTagListBean> hotelTagList;
    private HotelEntify hotel_info;
    private List<LiveShowDetailsBean> details;
    private List<ShopTopBean> tops;
    private List<ShopLiveShowDetailsEntity.PromotionsBean> promotions;

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getMPhoto() {
        return MPhoto;
    }

    public int getApproveFlag() {
        return approveFlag;
    }

    public int getBrandFlag() {
        return brandFlag;
    }

    public int getHot() {
        return hot;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getAreaName() {
        return areaName;
    }

    public HtAttrVo getHotelStar() {
        return hotelStar;
    }

    public String getHallNum() {
        return hallNum;
    }

    public String getMealPrice() {
        return mealPrice;
    }

    public List<HtBaseVo.HotelTagListBean> getHotelTagList() {
        return hotelTagList;
    }

    public HotelEntify getHotel_info() {
        return hotel_info;
    }

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    public List<ShopTopBean> getTops() {
        return tops;
    }

    public List<ShopLiveShowDetailsEntity.PromotionsBean> getPromotions() {
        return promotions;
    }

    /**
     * Nested tag type holding just a name; it is Serializable so it can travel inside a serialized
     * HtBaseVo.
     */
    public static class HotelTagListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;

        public String getName() {
            return name;
        }
    }
}
