/*
 * Pairs a hotel list with a total count kept as a string.
 */
package com.velvaria.entity.hotel;

import java.util.List;

public class HotelHotListEntity {
    private String total_count;
    private List<HotelHomeListEntity> hotels;

    public String getTotal_count() {
        return total_count;
    }

    public List<HotelHomeListEntity> getHotels() {
        return hotels;
    }
}
