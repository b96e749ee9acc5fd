/*
 * Holds one topic page: topic info, share data, topic photos, a sponsor tag, a total count and a
 * list of detail entries, read only through getters. Neither the class nor its nested beans
 * implement Serializable, so Java object serialization rejects them, unlike the Serializable
 * entities in this package.
 */
package com.velvaria.entity;

import java.util.List;

public class LiveShowNewHotTopicEntity {
    private LiveShowNewHotTopicEntity.TopicInfoBean topic_info;
    private ShareBean share;
    private List<LiveShowNewHotTopicEntity.Topic_photoBean> topic_photo;
    private LiveShowNewHotTopicEntity.TagSponsor tag_sponsor;
    private String total_count;
    private List<LiveShowDetailsBean> details;

    public LiveShowNewHotTopicEntity.TopicInfoBean getTopic_info() {
        return topic_info;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<LiveShowNewHotTopicEntity.Topic_photoBean> getTopic_photo() {
        return topic_photo;
    }

    public LiveShowNewHotTopicEntity.TagSponsor getTag_sponsor() {
        return tag_sponsor;
    }

    public String getTotal_count() {
        return total_count;
    }

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    /**
     * detail_num and view_num are counts stored as text, so they need parsing before any
     * comparison or arithmetic.
     */
    public static class TopicInfoBean {
        private String title;
        private String photo;
        private String icon;
        private String detail_num;
        private String view_num;
        private String winningUrl;
        private String topic_id;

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

        public String getTopic_id() {
            return topic_id;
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

    /**
     * Width and height are strings, so an aspect ratio needs parsing with a fallback for null. For
     * example, "640" and "480" give 640/480, a 4:3 ratio.
     */
    public static class Topic_photoBean {
        private String thumbnail;
        private String width;
        private String height;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }

    /**
     * Differs from TopicInfoBean only in case and underscore. The topic_info field is typed as
     * TopicInfoBean, which also carries photo, icon, counts and winningUrl; this class has only
     * title and topic_id.
     */
    public static class Topic_infoBean {
        private String title;
        private String topic_id;

        public String getTitle() {
            return title;
        }

        public String getTopic_id() {
            return topic_id;
        }
    }
}
