/*
 * Serializable hotel list holding two lists of different element types plus a string total count.
 * Each list is null unless it was set.
 */
package com.velvaria.entity.hotel;

import java.io.Serializable;
import java.util.List;

public class HotelListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String total_count;
    private List<HtBaseVo> hotelList;
    private List<HotelHomeListEntity> hotels;

    public String getTotal_count() {
        return total_count;
    }

    public List<HtBaseVo> getHotelList() {
        return hotelList;
    }

    public List<HotelHomeListEntity> getHotels() {
        return hotels;
    }
}
