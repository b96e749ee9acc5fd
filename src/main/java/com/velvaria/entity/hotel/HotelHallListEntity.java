package com.velvaria.entity.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable wrapper around a list of hall records, null when never set.
 */
public class HotelHallListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<HotelHallEntity> halls;

    public List<HotelHallEntity> getHalls() {
        return halls;
    }
}
