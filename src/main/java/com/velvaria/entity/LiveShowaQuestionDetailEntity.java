/*
 * Holds one detail response as plain mutable fields: an int error code, a message string and a
 * single DataBean payload. DataBean carries identifiers, text, flags and counters, all as strings,
 * plus lists of likes (ZansBean) and comments (CommentsBean). Its photo and reward lists, and each
 * comment's replies, use element types from LiveShowItemEntity.RetDetailItemsBean. Every method
 * only reads or writes its own field, so nothing is validated, converted or copied, and a value
 * must be set before it is read. Reference fields start as null and error starts at 0.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

import java.util.List;

/**
 * 用户提问详情页
 */
public class LiveShowaQuestionDetailEntity extends BaseEntity {

    /**
     * Stays null until setData runs, so code that reaches into nested fields through getData()
     * must check it first or risk a NullPointerException.
     */
    private DataBean data;
    /**
     * A primitive int, so an instance whose error was never set reads 0. The class itself gives no
     * meaning to any particular value.
     */
    private int error;
    /**
     * Free text with no fixed format. It is null when never set, not an empty string.
     */
    private String message;

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the result are
     * visible to every other holder of this entity.
     */
    public DataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Keeps the caller's reference as is. Passing null clears the payload, and later edits to the
     * passed object show through getData().
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created with new DataBean() without an instance of the
     * outer entity. No constructor is declared, so every field starts null.
     */
    public static class DataBean {

        private String c_sign;
        /**
         * Identifier fields are strings, so compare them with equals rather than ==. They sort as
         * text, so "10" orders before "9" unless parsed to numbers first.
         */
        private String detail_id;
        private String hotel_id;
        private String shop_id;
        private String cat_id;
        private String zhibo_id;
        private String uid;
        /**
         * uid and user_id are two separate fields with no code linking them. Setting one leaves
         * the other unchanged.
         */
        private String user_id;
        private String type;
        private String type_id;
        private String type_name;
        /**
         * content and title are stored exactly as set. Any trimming, escaping or length limit has
         * to happen in the code that fills or displays them.
         */
        private String content;
        private String face;
        private String grade;
        private String is_master;
        /**
         * dateline is a string with no parsing here. Any conversion to a time value, and the
         * handling of null or malformed text, is up to the reader.
         */
        private String dateline;
        private String from;
        /**
         * The is_* flags are strings, not booleans, and the class defines no encoding. A check
         * such as "1".equals(getIs_zan()) is null-safe, while getIs_zan().equals("1") throws when
         * the flag was never set.
         */
        private String is_guanzhu;
        private String is_zan;
        private String is_reward;
        private String is_couple;
        private String nick_name;
        private String user_type_name;
        private String zhibo_role;
        private String zhibo_role_name;
        /**
         * Counts kept as strings. To show "12" plus one new comment as 13, a caller must run
         * Integer.parseInt first, which throws NumberFormatException on null, "" or non-digit
         * text. Setting a new list does not update these counts.
         */
        private String comment_num;
        private String reward_num;
        private String share_content;
        private String share_link;
        private String share_title;
        private String share_photo;
        private String title;
        private String is_business;
        private String is_jing;
        /**
         * Like entries, each with its own identifiers and nickname. The list is null rather than
         * empty when never set.
         */
        private List<ZansBean> zans;
        /**
         * Photo and reward element types come from LiveShowItemEntity.RetDetailItemsBean, so any
         * change to those classes also changes what this entity can hold.
         */
        private List<LiveShowItemEntity.RetDetailItemsBean.PhotoBean> photo;
        private List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> user_rewards;
        private List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shop_rewards;
        /**
         * best_comments and comments share the CommentsBean type, so one rendering path can serve
         * both. They are still independent lists, and setting one never fills or filters the
         * other.
         */
        private List<CommentsBean> best_comments;
        private List<CommentsBean> comments;

        public String getC_sign() {
            return c_sign;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getZhibo_id() {
            return zhibo_id;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getContent() {
            return content;
        }

        public String getFace() {
            return face;
        }

        public String getGrade() {
            return grade;
        }

        public String getIs_master() {
            return is_master;
        }

        public String getDateline() {
            return dateline;
        }

        public String getFrom() {
            return from;
        }

        public String getIs_guanzhu() {
            return is_guanzhu;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public String getIs_reward() {
            return is_reward;
        }

        public String getIs_couple() {
            return is_couple;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getUser_type_name() {
            return user_type_name;
        }

        public String getZhibo_role() {
            return zhibo_role;
        }

        public String getZhibo_role_name() {
            return zhibo_role_name;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getReward_num() {
            return reward_num;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_link() {
            return share_link;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_photo() {
            return share_photo;
        }

        public String getTitle() {
            return title;
        }

        public String getIs_business() {
            return is_business;
        }

        public String getIs_jing() {
            return is_jing;
        }

        /**
         * Returns the stored list directly, possibly null. Adding or removing through it changes
         * this DataBean's contents.
         */
        public List<ZansBean> getZans() {
            return zans;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.PhotoBean> getPhoto() {
            return photo;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> getUser_rewards() {
            return user_rewards;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> getShop_rewards() {
            return shop_rewards;
        }

        /**
         * Returns the best_comments list as stored. Its order is whatever the setter received,
         * with no sorting applied here.
         */
        public List<CommentsBean> getBest_comments() {
            return best_comments;
        }

        /**
         * Same rules as getBest_comments: the live list or null, with no copying.
         */
        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setC_sign(String c_sign) {
            this.c_sign = c_sign;
        }

        public void setDetail_id(String detail_id) {
            this.detail_id = detail_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setZhibo_id(String zhibo_id) {
            this.zhibo_id = zhibo_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setIs_master(String is_master) {
            this.is_master = is_master;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setIs_guanzhu(String is_guanzhu) {
            this.is_guanzhu = is_guanzhu;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public void setIs_reward(String is_reward) {
            this.is_reward = is_reward;
        }

        public void setIs_couple(String is_couple) {
            this.is_couple = is_couple;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setUser_type_name(String user_type_name) {
            this.user_type_name = user_type_name;
        }

        public void setZhibo_role(String zhibo_role) {
            this.zhibo_role = zhibo_role;
        }

        public void setZhibo_role_name(String zhibo_role_name) {
            this.zhibo_role_name = zhibo_role_name;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public void setReward_num(String reward_num) {
            this.reward_num = reward_num;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_photo(String share_photo) {
            this.share_photo = share_photo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIs_business(String is_business) {
            this.is_business = is_business;
        }

        public void setIs_jing(String is_jing) {
            this.is_jing = is_jing;
        }

        /**
         * Stores the caller's list reference, so later edits by the caller to that list also show
         * through getZans().
         */
        public void setZans(List<ZansBean> zans) {
            this.zans = zans;
        }

        public void setPhoto(List<LiveShowItemEntity.RetDetailItemsBean.PhotoBean> photo) {
            this.photo = photo;
        }

        /**
         * Takes the same reward element type that each CommentsBean uses for its own user_rewards.
         * Reward objects can therefore be moved between the two levels without conversion.
         */
        public void setUser_rewards(List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> user_rewards) {
            this.user_rewards = user_rewards;
        }

        public void setShop_rewards(List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shop_rewards) {
            this.shop_rewards = shop_rewards;
        }

        public void setBest_comments(List<CommentsBean> best_comments) {
            this.best_comments = best_comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * Static nested like entry. Its zhibo_id, hotel_id, shop_id, cat_id, type and from are
         * separate from DataBean's fields of the same names, and nothing checks that they agree.
         */
        public static class ZansBean {

            private String zhibo_id;
            private String hotel_id;
            private String shop_id;
            private String cat_id;
            private String type;
            private String from;
            /**
             * Named nickname here but nick_name in DataBean, so the accessors are getNickname and
             * getNick_name respectively.
             */
            private String nickname;

            public String getZhibo_id() {
                return zhibo_id;
            }

            public String getHotel_id() {
                return hotel_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getCat_id() {
                return cat_id;
            }

            public String getType() {
                return type;
            }

            public String getFrom() {
                return from;
            }

            /**
             * Returns null if the entry was built without a nickname. Display code needs its own
             * fallback.
             */
            public String getNickname() {
                return nickname;
            }

            public void setZhibo_id(String zhibo_id) {
                this.zhibo_id = zhibo_id;
            }

            public void setHotel_id(String hotel_id) {
                this.hotel_id = hotel_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            /**
             * Plain assignment with no trimming or null check.
             */
            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Top-level comment used by both comment lists in DataBean. Its nested replies use a
         * different class, listed below.
         */
        public static class CommentsBean {

            private String comment_id;
            private String hotel_id;
            private String shop_id;
            private String cat_id;
            private String zhibo_id;
            /**
             * member_id is this comment's own field. It is not tied by any code to DataBean's uid
             * or user_id.
             */
            private String member_id;
            private String logo;
            private String nickname;
            /**
             * repied_nickname and the repaied_* fields sit beside the comment's own hotel_id,
             * shop_id, cat_id, zhibo_id, type and from. Code that reads them must choose the right
             * group, since nothing links the two.
             */
            private String repied_nickname;
            private String reward_num;
            private String dateline;
            private String is_reward;
            private String from;
            private String comment;
            private String type;
            /**
             * comment_num and zan_num are strings like the counters in DataBean, and need parsing
             * before any arithmetic. They are not derived from replylist's size.
             */
            private String comment_num;
            private String zan_num;
            private String is_zan;
            private String detail_id;
            private String root_cid;
            private String repaied_cat_id;
            private String repaied_hotel_id;
            private String repaied_shop_id;
            /**
             * Spelled without an underscore after repaied, so its accessors are getRepaiedzhibo_id
             * and setRepaiedzhibo_id, unlike getRepaied_cat_id.
             */
            private String repaiedzhibo_id;
            /**
             * is_reply is a string flag with no encoding defined here. Whether replylist is filled
             * is set independently of it.
             */
            private String is_reply;
            private String repaiedtype;
            private String repaiedfrom;
            /**
             * Replies use LiveShowItemEntity.RetDetailItemsBean.CommentsBean, not this enclosing
             * CommentsBean. A reply is a different type and cannot be stored in best_comments or
             * comments without converting it.
             */
            private List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> replylist;
            /**
             * Per-comment reward lists, kept apart from the question-level shop_rewards and
             * user_rewards in DataBean.
             */
            private List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shop_rewards;
            private List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> user_rewards;

            public String getComment_id() {
                return comment_id;
            }

            public String getHotel_id() {
                return hotel_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getCat_id() {
                return cat_id;
            }

            public String getZhibo_id() {
                return zhibo_id;
            }

            public String getMember_id() {
                return member_id;
            }

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRepied_nickname() {
                return repied_nickname;
            }

            public String getReward_num() {
                return reward_num;
            }

            public String getDateline() {
                return dateline;
            }

            public String getIs_reward() {
                return is_reward;
            }

            public String getFrom() {
                return from;
            }

            public String getComment() {
                return comment;
            }

            public String getType() {
                return type;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getZan_num() {
                return zan_num;
            }

            public String getIs_zan() {
                return is_zan;
            }

            public String getDetail_id() {
                return detail_id;
            }

            public String getRoot_cid() {
                return root_cid;
            }

            public String getRepaied_cat_id() {
                return repaied_cat_id;
            }

            public String getRepaied_hotel_id() {
                return repaied_hotel_id;
            }

            public String getRepaied_shop_id() {
                return repaied_shop_id;
            }

            public String getRepaiedzhibo_id() {
                return repaiedzhibo_id;
            }

            public String getIs_reply() {
                return is_reply;
            }

            public String getRepaiedtype() {
                return repaiedtype;
            }

            public String getRepaiedfrom() {
                return repaiedfrom;
            }

            /**
             * Returns the stored reply list or null. Edits through it change this comment.
             */
            public List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> getReplylist() {
                return replylist;
            }

            public List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> getShop_rewards() {
                return shop_rewards;
            }

            public List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> getUser_rewards() {
                return user_rewards;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public void setHotel_id(String hotel_id) {
                this.hotel_id = hotel_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public void setZhibo_id(String zhibo_id) {
                this.zhibo_id = zhibo_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setRepied_nickname(String repied_nickname) {
                this.repied_nickname = repied_nickname;
            }

            public void setReward_num(String reward_num) {
                this.reward_num = reward_num;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setIs_reward(String is_reward) {
                this.is_reward = is_reward;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public void setZan_num(String zan_num) {
                this.zan_num = zan_num;
            }

            public void setIs_zan(String is_zan) {
                this.is_zan = is_zan;
            }

            public void setDetail_id(String detail_id) {
                this.detail_id = detail_id;
            }

            public void setRoot_cid(String root_cid) {
                this.root_cid = root_cid;
            }

            public void setRepaied_cat_id(String repaied_cat_id) {
                this.repaied_cat_id = repaied_cat_id;
            }

            public void setRepaied_hotel_id(String repaied_hotel_id) {
                this.repaied_hotel_id = repaied_hotel_id;
            }

            public void setRepaied_shop_id(String repaied_shop_id) {
                this.repaied_shop_id = repaied_shop_id;
            }

            public void setRepaiedzhibo_id(String repaiedzhibo_id) {
                this.repaiedzhibo_id = repaiedzhibo_id;
            }

            public void setIs_reply(String is_reply) {
                this.is_reply = is_reply;
            }

            public void setRepaiedtype(String repaiedtype) {
                this.repaiedtype = repaiedtype;
            }

            public void setRepaiedfrom(String repaiedfrom) {
                this.repaiedfrom = repaiedfrom;
            }

            /**
             * Stores the reference without copying. A null argument removes the replies, and
             * getReplylist then returns null.
             */
            public void setReplylist(List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> replylist) {
                this.replylist = replylist;
            }

            public void setShop_rewards(List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shop_rewards) {
                this.shop_rewards = shop_rewards;
            }

            /**
             * Last setter: like the others, it assigns directly with no checks, so an empty list
             * and null remain distinguishable to readers.
             */
            public void setUser_rewards(List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> user_rewards) {
                this.user_rewards = user_rewards;
            }
        }
    }
}
