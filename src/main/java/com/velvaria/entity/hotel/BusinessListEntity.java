/*
 * Pairs a list of shop records with a total count kept as a string, not a number.
 */
package com.velvaria.entity.hotel;

import java.util.List;

public class BusinessListEntity {
    private List<BusinessEntify> shops;
    private String total_count;

    public List<BusinessEntify> getShops() {
        return shops;
    }

    public String getTotal_count() {
        return total_count;
    }
}
