/*
 * Serializable list of reward rows plus a count string. Each row carries reward_utype and
 * reward_uid, the ids zhibo_id, shop_id and hotel_id, an is_couple flag, a photo and title, num
 * and gold as strings, and a UserBaseBean.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowRewardEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<LiveShowRewardEntity.RewardListsBean> rewardLists;
    private String count;

    public List<LiveShowRewardEntity.RewardListsBean> getRewardLists() {
        return rewardLists;
    }

    public String getCount() {
        return count;
    }

    public static class RewardListsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String reward_utype;
        private String reward_uid;
        private String zhibo_id;
        private String is_couple;
        private String shop_id;
        private String photo;
        private String hotel_id;
        private String title;
        private String num;
        private String gold;
        /**
         * Serializing a row also writes user, so UserBaseBean must be Serializable whenever this
         * field is non-null, or the write fails with NotSerializableException.
         */
        private UserBaseBean user;

        public String getReward_utype() {
            return reward_utype;
        }

        public String getReward_uid() {
            return reward_uid;
        }

        public String getZhibo_id() {
            return zhibo_id;
        }

        public String getIs_couple() {
            return is_couple;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public String getGold() {
            return gold;
        }

        public UserBaseBean getUser() {
            return user;
        }
    }
}
