/*
 * Holds a page of gift rewards: an int total count and a list of entries, each with the giving
 * user, the gift name, a reward time as text, a blessing title and a photo. No code here assigns
 * fields, so the getters return null or 0 until the object is filled from outside.
 */
package com.velvaria.entity;

import java.util.List;

public class MessageGiftListEntity {
    private int total_count;
    private List<MessageGiftListEntity.MessageGiftEntity> rewards;

    public int getTotal_count() {
        return total_count;
    }

    public List<MessageGiftListEntity.MessageGiftEntity> getRewards() {
        return rewards;
    }

    public static class MessageGiftEntity {
        private UserBaseBean user;
        private String gift_name;
        private String rewardTime;
        private String bless_title;
        private PhotosBean photo;

        public UserBaseBean getUser() {
            return user;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getRewardTime() {
            return rewardTime;
        }

        public String getBless_title() {
            return bless_title;
        }

        public PhotosBean getPhoto() {
            return photo;
        }
    }
}
