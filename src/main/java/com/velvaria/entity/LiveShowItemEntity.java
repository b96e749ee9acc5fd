/*
 * Serializable page of feed items: count gives a total as a primitive int, and ret_detail_items
 * holds one RetDetailItemsBean per item. Each item mixes the author's identity (uid, nick_name,
 * face, grade, ids), the post body (title, content, photo list, dateline), share strings, reward
 * lists from shops and users, and zan and comment state with their counts. ZansBean, CommentsBean,
 * ShopRewardsBean, UserRewardsBean and PhotoBean model the list elements. Setters on the item let
 * a caller patch identity, type flags, rewards and zan, comment and guanzhu state in place.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Primitive int, so it defaults to 0 when absent; it is stored apart from ret_detail_items and
     * need not match that list's size.
     */
    private int count;
    private List<LiveShowItemEntity.RetDetailItemsBean> ret_detail_items;

    public int getCount() {
        return count;
    }

    public List<LiveShowItemEntity.RetDetailItemsBean> getRet_detail_items() {
        return ret_detail_items;
    }

    /**
     * Mutable item bean whose read-only fields are detail_id, grade, c_sign, content, photo,
     * dateline, zans, the four share strings, comments and is_couple; the rest have setters.
     */
    public static class RetDetailItemsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private String type_name;
        private String type;
        /**
         * is_master, is_business and is_jing are String flags, so checks compare text; calling
         * equals on a literal, as in "1".equals(getIs_jing()), returns false for null, while
         * calling it on the field throws NullPointerException.
         */
        private String is_master;
        private String is_business;
        private String is_jing;
        private String uid;
        /**
         * Primitive boolean, so it reads false until set.
         */
        private boolean client;
        /**
         * zhibo_id, hotel_id, shop_id and from also appear in ZansBean and UserRewardsBean, each
         * copy independent; changing the item's ids through its setters does not touch those
         * nested entries.
         */
        private String zhibo_id;
        private List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shop_rewards;
        private List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> user_rewards;
        /**
         * reward_num is not derived from shop_rewards or user_rewards; setting either list leaves
         * it unchanged, so a caller updating rewards must set the count too.
         */
        private String reward_num;
        private String detail_id;
        private String face;
        private String grade;
        private String c_sign;
        private String user_type_name;
        private String content;
        /**
         * A list of PhotoBean values, named photo though it holds many; read-only, and returned
         * without copying.
         */
        private List<LiveShowItemEntity.RetDetailItemsBean.PhotoBean> photo;
        private String dateline;
        /**
         * is_zan, zan_num and zans are stored independently: setting is_zan does not change
         * zan_num or the zans list, and zans has no setter, so entries can only be added or
         * removed through the list returned by getZans.
         */
        private String is_zan;
        /**
         * Any increment must parse first: "3" becomes Integer.parseInt("3") + 1 = 4, stored back
         * as "4"; parseInt throws NumberFormatException on a null or empty value.
         */
        private String zan_num;
        private List<LiveShowItemEntity.RetDetailItemsBean.ZansBean> zans;
        /**
         * The four share strings are read-only and none is derived from title, content or photo;
         * each holds only what the filling step put there.
         */
        private String share_link;
        private String share_title;
        private String share_content;
        private String share_photo;
        /**
         * Same pattern as zan_num: comment_num has a setter but comments does not, so the count
         * and the list contents are updated separately.
         */
        private String comment_num;
        private String nick_name;
        private List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> comments;
        private String is_couple;
        /**
         * is_guanzhu has a setter, so a caller can flip it in place; no other field changes with
         * it.
         */
        private String is_guanzhu;
        private String hotel_id;
        private String shop_id;
        private String from;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_master() {
            return is_master;
        }

        public void setIs_master(String is_master) {
            this.is_master = is_master;
        }

        public String getIs_business() {
            return is_business;
        }

        public void setIs_business(String is_business) {
            this.is_business = is_business;
        }

        public String getIs_jing() {
            return is_jing;
        }

        public void setIs_jing(String is_jing) {
            this.is_jing = is_jing;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setClient(boolean client) {
            this.client = client;
        }

        public String getZhibo_id() {
            return zhibo_id;
        }

        public void setZhibo_id(String zhibo_id) {
            this.zhibo_id = zhibo_id;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> getShop_rewards() {
            return shop_rewards;
        }

        /**
         * Stores the caller's list reference as is, so later edits to that list show through this
         * bean.
         */
        public void setShop_rewards(List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shop_rewards) {
            this.shop_rewards = shop_rewards;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> getUser_rewards() {
            return user_rewards;
        }

        public void setUser_rewards(List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> user_rewards) {
            this.user_rewards = user_rewards;
        }

        public String getReward_num() {
            return reward_num;
        }

        public void setReward_num(String reward_num) {
            this.reward_num = reward_num;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getGrade() {
            return grade;
        }

        public String getC_sign() {
            return c_sign;
        }

        public String getUser_type_name() {
            return user_type_name;
        }

        public void setUser_type_name(String user_type_name) {
            this.user_type_name = user_type_name;
        }

        public String getContent() {
            return content;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.PhotoBean> getPhoto() {
            return photo;
        }

        public String getDateline() {
            return dateline;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public String getZan_num() {
            return zan_num;
        }

        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        /**
         * Returns the stored list, not a copy, and it may be null; it is the only way to change
         * zans, since no setter exists.
         */
        public List<LiveShowItemEntity.RetDetailItemsBean.ZansBean> getZans() {
            return zans;
        }

        public String getShare_link() {
            return share_link;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_photo() {
            return share_photo;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> getComments() {
            return comments;
        }

        public String getIs_couple() {
            return is_couple;
        }

        public String getIs_guanzhu() {
            return is_guanzhu;
        }

        public void setIs_guanzhu(String is_guanzhu) {
            this.is_guanzhu = is_guanzhu;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        /**
         * One zan entry identified by zhibo_id, from, type, hotel_id, shop_id and nickname; fully
         * mutable, while the other nested beans of this item expose getters only.
         */
        public static class ZansBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String zhibo_id;
            private String from;
            private String type;
            private String hotel_id;
            private String shop_id;
            private String nickname;

            public String getZhibo_id() {
                return zhibo_id;
            }

            public void setZhibo_id(String zhibo_id) {
                this.zhibo_id = zhibo_id;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHotel_id() {
                return hotel_id;
            }

            public void setHotel_id(String hotel_id) {
                this.hotel_id = hotel_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Read-only comment with its comment_id, member_id, text and nickname.
         */
        public static class CommentsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String comment_id;
            private String member_id;
            private String comment;
            private String nickname;

            public String getComment_id() {
                return comment_id;
            }

            public String getMember_id() {
                return member_id;
            }

            public String getComment() {
                return comment;
            }

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * icon, type and id strings for one shop reward entry, with no setters.
         */
        public static class ShopRewardsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String icon;
            private String type;
            private String id;

            public String getIcon() {
                return icon;
            }

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * A reward entry keyed by zhibo_id with type and nickname; unlike ShopRewardsBean, it has
         * no icon or id.
         */
        public static class UserRewardsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String zhibo_id;
            private String type;
            private String nickname;

            public String getZhibo_id() {
                return zhibo_id;
            }

            public String getType() {
                return type;
            }

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * Two path strings for one image, small_path and path; either may be null, so code
         * choosing one must check each.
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
