package com.velvaria.entity;

public class LiveShowNewHotTopicEntity {
    private String topic_info;
    private String share;
    private String topic_photo;
    private String tag_sponsor;
    private String total_count;
    private String details;

    public String getTopic_info() {
        return topic_info;
    }

    public String getShare() {
        return share;
    }

    public String getTopic_photo() {
        return topic_photo;
    }

    public String getTag_sponsor() {
        return tag_sponsor;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getDetails() {
        return details;
    }

    public static class TopicInfoBean {
        private String title;
        private String photo;
        private String icon;
        private String detail_num;
        private String view_num;
        private String winningUrl;

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getIcon() {
            return icon;
        }

        public String getDetail_num() {
            return detail_num;
        }

        public String getView_num() {
            return view_num;
        }

        public String getWinningUrl() {
            return winningUrl;
        }
    }

    public static class TagSponsor {
        private String icon;
        private String merchant_name;
        private String content;
        private String shopId;

        public String getIcon() {
            return icon;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getContent() {
            return content;
        }

        public String getShopId() {
            return shopId;
        }
    }
}
