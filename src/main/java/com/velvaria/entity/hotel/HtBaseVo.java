package com.velvaria.entity.hotel;

import java.io.Serializable;
import java.util.List;

public class HtBaseVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Object> hotelId;
    private List<Object> hotelName;
    private String MPhoto;
    private String approveFlag;
    private String brandFlag;
    private int hot;
    private int recommend;
    private String areaName;
    private String hotelStar;
    private String hallNum;
    private String mealPrice;
    private String hotelTagList;

    public List<Object> getHotelId() {
        return hotelId;
    }

    public List<Object> getHotelName() {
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

    public String getHotelStar() {
        return hotelStar;
    }

    public String getHallNum() {
        return hallNum;
    }

    public String getMealPrice() {
        return mealPrice;
    }

    public String getHotelTagList() {
        return hotelTagList;
    }
}
