package com.velvaria.entity.hotel;

import java.io.Serializable;

public class HotelHallListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String halls;

    public String getHalls() {
        return halls;
    }
}
