package com.velvaria.entity.hotel;

import java.util.List;

public class HotelCaseListEntity {
    private List<Object> cases;
    private String total_count;

    public List<Object> getCases() {
        return cases;
    }

    public String getTotal_count() {
        return total_count;
    }
}
