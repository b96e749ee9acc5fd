/*
 * Pairs a RewardsBean with a reward_num string. Both are read-only here and stay null until filled
 * from outside.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class RewardsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private RewardsBean rewards;
    private String reward_num;

    public RewardsBean getRewards() {
        return rewards;
    }

    public String getReward_num() {
        return reward_num;
    }
}
