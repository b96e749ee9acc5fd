/*
 * Wraps the halls list of HotelScheduleEntity entries, which reads null rather than empty when
 * never assigned.
 */
package com.velvaria.entity.hotel;

import java.util.List;

public class HotelScheduleListEntity {
    private List<HotelScheduleEntity> halls;

    public List<HotelScheduleEntity> getHalls() {
        return halls;
    }
}
