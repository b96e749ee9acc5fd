/*
 * Holds a total_count int, a total_gold string and a list of nested RewardsBean entries. Each
 * entry carries a user, a gift_gold string and a realPosition index. This class never fills these
 * fields.
 */
package com.velvaria.entity;

import java.util.List;

public class RewardListBean {
    private int total_count;
    private String total_gold;
    private List<RewardListBean.RewardsBean> rewards;

    public int getTotal_count() {
        return total_count;
    }

    public String getTotal_gold() {
        return total_gold;
    }

    public List<RewardListBean.RewardsBean> getRewards() {
        return rewards;
    }

    public static class RewardsBean {
        /**
         * Defaults to 0 until setRealPosition stores an index, the only field of an entry that
         * callers can set.
         */
        private int realPosition;
        private UserBaseBean user;
        private String gift_gold;

        public int getRealPosition() {
            return realPosition;
        }

        public void setRealPosition(int realPosition) {
            this.realPosition = realPosition;
        }

        public UserBaseBean getUser() {
            return user;
        }

        public String getGift_gold() {
            return gift_gold;
        }
    }
}
