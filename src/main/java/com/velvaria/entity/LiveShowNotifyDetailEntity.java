/*
 * Holds one DetailBean describing a post: ids, share fields, author face and nick name, content,
 * like flag and count, comments and their count, photos and reward lists. The like, comment and
 * reward entries reuse types nested in LiveShowItemEntity.RetDetailItemsBean. Most fields are
 * read-only. Setters exist only for the like flag, like count, comments list, comment count and
 * is_master.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowNotifyDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private LiveShowNotifyDetailEntity.DetailBean detail;

    public LiveShowNotifyDetailEntity.DetailBean getDetail() {
        return detail;
    }

    /**
     * Writing this bean with Java serialization also writes its lists, so every non-null element
     * in zans, comments, photo, shop_rewards and user_rewards must be Serializable, or the write
     * fails.
     */
    public static class DetailBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String zhibo_id;
        private String uid;
        private String shareLink;
        private String shareTitle;
        private String shareContent;
        private String sharePhoto;
        private String is_business;
        private String from;
        private String hotel_id;
        private String shop_id;
        private String type;
        private String face;
        private String nick_name;
        private String content;
        private String grade;
        private String title;
        private String user_type_name;
        private String type_name;
        private String dateline;
        private String isZan;
        private String zan_num;
        private List<LiveShowItemEntity.RetDetailItemsBean.ZansBean> zans;
        private List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> comments;
        private String comment_num;
        private List<LiveShowNotifyDetailEntity.DetailBean.PhotoBean> photo;
        private String is_master;
        private String detail_id;
        private String reward_num;
        private List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shop_rewards;
        private List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> user_rewards;

        public String getZhibo_id() {
            return zhibo_id;
        }

        public String getUid() {
            return uid;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getSharePhoto() {
            return sharePhoto;
        }

        public String getIs_business() {
            return is_business;
        }

        public String getFrom() {
            return from;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getType() {
            return type;
        }

        public String getFace() {
            return face;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getContent() {
            return content;
        }

        public String getGrade() {
            return grade;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_type_name() {
            return user_type_name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getDateline() {
            return dateline;
        }

        public String getIsZan() {
            return isZan;
        }

        /**
         * Only the flag changes here. zan_num and the zans list stay as they were, so a caller
         * toggling a like must also update the count itself to keep the two in step.
         */
        public void setIsZan(String isZan) {
            this.isZan = isZan;
        }

        public String getZan_num() {
            return zan_num;
        }

        /**
         * The count is a string, so incrementing it means parsing: for example "12" becomes 12,
         * plus one, written back as "13". Null or non-numeric text needs a fallback.
         */
        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.ZansBean> getZans() {
            return zans;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> getComments() {
            return comments;
        }

        /**
         * Only the list reference is replaced. comment_num is not derived from it, so after
         * swapping a 3-comment list for a 4-comment one, the count still reads the old value until
         * setComment_num is called.
         */
        public void setComments(List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> comments) {
            this.comments = comments;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public List<LiveShowNotifyDetailEntity.DetailBean.PhotoBean> getPhoto() {
            return photo;
        }

        public void setIs_master(String is_master) {
            this.is_master = is_master;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public String getReward_num() {
            return reward_num;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> getShop_rewards() {
            return shop_rewards;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> getUser_rewards() {
            return user_rewards;
        }

        /**
         * A photo entry with a small_path alongside the full path. Nothing here checks that either
         * one is present.
         */
        public static class PhotoBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String small_path;
            private String path;

            public String getSmall_path() {
                return small_path;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
