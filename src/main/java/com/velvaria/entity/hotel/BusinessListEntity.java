package com.velvaria.entity.hotel;

import java.util.List;

public class BusinessListEntity {
    private List<BusinessEntify> shops;
    private int total_count;

    public List<BusinessEntify> getShops() {
        return shops;
    }

    public int getTotal_count() {
        return total_count;
    }

    public static class ShopsBean {
    }
}
