/*
 * Holds a total count, a details list and a banner, read through getters.
 */
package com.velvaria.entity;

import java.util.List;

public class LiveShowRoomEntity {
    private String total_count;
    private List<LiveShowDetailsBean> details;
    /**
     * A bare AdsBean here is the package's top-level AdsBean, not
     * LiveShowMainHomeHeaderEntity.AdsBean, which would need qualifying.
     */
    private AdsBean banner;

    public String getTotal_count() {
        return total_count;
    }

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    public AdsBean getBanner() {
        return banner;
    }
}
