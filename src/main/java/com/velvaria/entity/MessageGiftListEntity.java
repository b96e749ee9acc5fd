package com.velvaria.entity;

public class MessageGiftListEntity {
    private String total_count;
    private String rewards;

    public String getTotal_count() {
        return total_count;
    }

    public String getRewards() {
        return rewards;
    }

    public static class MessageGiftEntity {
        private String user;
        private String gift_name;
        private String rewardTime;
        private String bless_title;
        private String photo;

        public String getUser() {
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

        public String getPhoto() {
            return photo;
        }
    }
}
