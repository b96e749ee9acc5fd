package com.velvaria.entity.hotel;

import java.io.Serializable;
import java.util.List;

public class HtBaseVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String hotelId;
    private String hotelName;
    private String MPhoto;
    private String approveFlag;
    private String brandFlag;
    private int hot;
    private int recommend;
    private String areaName;
    private HtAttrVo hotelStar;
    private String hallNum;
    private String mealPrice;
    private List<HtBaseVo.HotelTagListBean> hotelTagList;

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getMPhoto() {
        return MPhoto;
    }

    public String getApproveFlag() {
        return approveFlag;
    }

    public String getBrandFlag() {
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

    public static class HotelTagListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;

        public String getName() {
            return name;
        }
    }
}
