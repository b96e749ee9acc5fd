package com.velvaria.entity.hotel;

import java.io.Serializable;

public class HotelListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String total_count;
    private String hotelList;
    private String hotels;

    public String getTotal_count() {
        return total_count;
    }

    public String getHotelList() {
        return hotelList;
    }

    public String getHotels() {
        return hotels;
    }
}
