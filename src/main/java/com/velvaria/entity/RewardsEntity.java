package com.velvaria.entity;

import java.io.Serializable;

public class RewardsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String rewards;
    private String reward_num;

    public String getRewards() {
        return rewards;
    }

    public String getReward_num() {
        return reward_num;
    }
}
