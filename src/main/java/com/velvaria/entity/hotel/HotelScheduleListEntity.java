package com.velvaria.entity.hotel;

import java.util.List;

public class HotelScheduleListEntity {
    private List<Object> halls;

    public List<Object> getHalls() {
        return halls;
    }
}
