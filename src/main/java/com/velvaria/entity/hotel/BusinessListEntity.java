package com.velvaria.entity.hotel;

import java.util.List;

public class BusinessListEntity {
    private List shops;
    private int total_count;

    public List getShops() {
        return shops;
    }

    public int getTotal_count() {
        return total_count;
    }
}
