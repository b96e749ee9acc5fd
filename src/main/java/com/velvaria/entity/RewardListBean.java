package com.velvaria.entity;

import java.util.List;

public class RewardListBean {
    private String total_count;
    private String total_gold;
    private List<Object> rewards;

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_gold() {
        return total_gold;
    }

    public List<Object> getRewards() {
        return rewards;
    }
}
