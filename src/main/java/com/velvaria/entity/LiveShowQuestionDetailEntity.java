/*
 * Holds one response as plain mutable data: an integer error, a message string, and a DataBean
 * payload with many string attributes plus lists of nested CommentsBean, ZansBean, photo and
 * reward objects. Every accessor reads or writes exactly one field, so flags, counts and ids are
 * never checked or converted here and callers must interpret them. Defaults differ by level: the
 * outer message and each DataBean string start as empty strings, while data, every list, and every
 * field of CommentsBean and ZansBean start as null. Photo, reward and reply items use nested types
 * from LiveShowItemEntity.RetDetailItemsBean, so changes to those classes change what this one
 * holds.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

import java.util.List;

/**
 * Adds three properties on top of whatever BaseEntity provides, each with a getter and setter that
 * do no validation.
 */
public class LiveShowQuestionDetailEntity extends BaseEntity {

    /**
     * Null until setData is called, so code that reads getData().getX() must check for null first.
     */
    private DataBean data;
    /**
     * As a primitive int this starts at 0, so an error that was never set looks the same as one
     * explicitly set to 0.
     */
    private int error;
    /**
     * Starts as "", so getMessage returns a non-null value unless setMessage(null) is called.
     */
    private String message = "";

    /**
     * Returns the stored reference, not a copy, so changes made through it show up in this object.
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
     * Stores the argument as given; null is accepted and replaces any earlier payload.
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
     * A static nested class, so it can be created without an outer instance and filled on its own.
     */
    public static class DataBean {

        /**
         * Each string field starts as "", which only holds until a setter writes null, because no
         * setter guards against it.
         */
        private String detail_id = "";
        private String content = "";
        private String dateline = "";
        private String type_id = "";
        private String user_id = "";
        private String uid = "";
        private String type_name = "";
        private String face = "";
        private String nick_name = "";
        /**
         * The is_ fields hold text, not booleans, and nothing here maps them to true or false;
         * compare them with equals, since == on String tests identity.
         */
        private String is_own = "";
        private String is_couple = "";
        private String zhibo_role = "";
        private String zhibo_role_name = "";
        private String zhibo_id = "";
        private String is_business = "";
        private String type = "";
        private String user_type_name = "";
        private String is_master = "";
        private String grade = "";
        private String title = "";
        private String c_sign = "";
        private String from = "";
        private String shop_id = "";
        private String hotel_id = "";
        private String cat_id = "";
        private String is_jing = "";
        private String is_guanzhu = "";
        private String is_zan = "";
        private String is_reward = "";
        private String share_link = "";
        private String share_photo = "";
        private String share_title = "";
        private String share_content = "";
        /**
         * Counts are kept as strings; an unset one is "", and Integer.parseInt("") throws
         * NumberFormatException, so parse them defensively.
         */
        private String comment_num = "";
        private String reward_num = "";
        private String is_favorite = "";
        /**
         * No initializer, so unlike the strings above this list and the five after it are null
         * until their setters run; best_comments and comments share the CommentsBean type but are
         * separate lists.
         */
        private List<CommentsBean> best_comments;
        private List<CommentsBean> comments;
        private List<ZansBean> zans;
        /**
         * These three lists use the item types from LiveShowItemEntity.RetDetailItemsBean rather
         * than types declared in this file.
         */
        private List<LiveShowItemEntity.RetDetailItemsBean.PhotoBean> photo;
        private List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shop_rewards;
        private List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> user_rewards;

        /**
         * Returns the live list or null; adding to it changes this bean's content with no setter
         * call.
         */
        public List<CommentsBean> getBest_comments() {
            return best_comments;
        }

        public String getC_sign() {
            return c_sign;
        }

        public String getCat_id() {
            return cat_id;
        }

        /**
         * Nothing here ties this count to the size of comments or best_comments; the two are set
         * independently and can disagree.
         */
        public String getComment_num() {
            return comment_num;
        }

        /**
         * Same reference rules as getBest_comments: the stored list itself, or null if never set.
         */
        public List<CommentsBean> getComments() {
            return comments;
        }

        public String getContent() {
            return content;
        }

        public String getDateline() {
            return dateline;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public String getFace() {
            return face;
        }

        public String getFrom() {
            return from;
        }

        public String getGrade() {
            return grade;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public String getIs_business() {
            return is_business;
        }

        public String getIs_couple() {
            return is_couple;
        }

        /**
         * Returns the stored text unchanged; an unset value is "", not null.
         */
        public String getIs_favorite() {
            return is_favorite;
        }

        public String getIs_guanzhu() {
            return is_guanzhu;
        }

        public String getIs_jing() {
            return is_jing;
        }

        public String getIs_master() {
            return is_master;
        }

        public String getIs_own() {
            return is_own;
        }

        public String getIs_reward() {
            return is_reward;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public String getNick_name() {
            return nick_name;
        }

        /**
         * Returns the stored list of LiveShowItemEntity photo items, or null when setPhoto was
         * never called.
         */
        public List<LiveShowItemEntity.RetDetailItemsBean.PhotoBean> getPhoto() {
            return photo;
        }

        /**
         * Like comment_num, this count is not derived from shop_rewards or user_rewards and may
         * not match their sizes.
         */
        public String getReward_num() {
            return reward_num;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_link() {
            return share_link;
        }

        public String getShare_photo() {
            return share_photo;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShop_id() {
            return shop_id;
        }

        /**
         * The reward lists returned here and by getUser_rewards are the stored references, so
         * edits through them are kept.
         */
        public List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> getShop_rewards() {
            return shop_rewards;
        }

        public String getTitle() {
            return title;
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

        public String getUid() {
            return uid;
        }

        public String getUser_id() {
            return user_id;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> getUser_rewards() {
            return user_rewards;
        }

        public String getUser_type_name() {
            return user_type_name;
        }

        /**
         * Returns the stored ZansBean list or null; the bean keeps no separate count for it.
         */
        public List<ZansBean> getZans() {
            return zans;
        }

        public String getZhibo_id() {
            return zhibo_id;
        }

        public String getZhibo_role() {
            return zhibo_role;
        }

        public String getZhibo_role_name() {
            return zhibo_role_name;
        }

        /**
         * Keeps the caller's list itself, so later edits to that list by the caller also appear
         * here.
         */
        public void setBest_comments(List<CommentsBean> best_comments) {
            this.best_comments = best_comments;
        }

        public void setC_sign(String c_sign) {
            this.c_sign = c_sign;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        /**
         * Replaces the whole comments list; no merging with the previous list happens.
         */
        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setDetail_id(String detail_id) {
            this.detail_id = detail_id;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setIs_business(String is_business) {
            this.is_business = is_business;
        }

        public void setIs_couple(String is_couple) {
            this.is_couple = is_couple;
        }

        public void setIs_favorite(String is_favorite) {
            this.is_favorite = is_favorite;
        }

        public void setIs_guanzhu(String is_guanzhu) {
            this.is_guanzhu = is_guanzhu;
        }

        public void setIs_jing(String is_jing) {
            this.is_jing = is_jing;
        }

        public void setIs_master(String is_master) {
            this.is_master = is_master;
        }

        public void setIs_own(String is_own) {
            this.is_own = is_own;
        }

        public void setIs_reward(String is_reward) {
            this.is_reward = is_reward;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        /**
         * Stores the photo list reference as given, null included.
         */
        public void setPhoto(List<LiveShowItemEntity.RetDetailItemsBean.PhotoBean> photo) {
            this.photo = photo;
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

        public void setShare_photo(String share_photo) {
            this.share_photo = share_photo;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        /**
         * Stores the reward list reference as given; shop and user rewards are separate lists with
         * separate setters.
         */
        public void setShop_rewards(List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shop_rewards) {
            this.shop_rewards = shop_rewards;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_rewards(List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> user_rewards) {
            this.user_rewards = user_rewards;
        }

        public void setUser_type_name(String user_type_name) {
            this.user_type_name = user_type_name;
        }

        /**
         * Replaces the ZansBean list reference; passing null clears it.
         */
        public void setZans(List<ZansBean> zans) {
            this.zans = zans;
        }

        public void setZhibo_id(String zhibo_id) {
            this.zhibo_id = zhibo_id;
        }

        public void setZhibo_role(String zhibo_role) {
            this.zhibo_role = zhibo_role;
        }

        public void setZhibo_role_name(String zhibo_role_name) {
            this.zhibo_role_name = zhibo_role_name;
        }

        /**
         * Unlike DataBean, none of these fields has an initializer, so every getter here returns
         * null until its setter runs, even where a DataBean field of the same name would return
         * "".
         */
        public static class CommentsBean {

            private String detail_id;
            private String comment_id;
            private String comment_num;
            private String cat_id;
            private String from;
            private String hotel_id;
            /**
             * The repaied_ fields form a parallel set with the same suffixes as cat_id, hotel_id,
             * shop_id, from, type and zhibo_id; the bean keeps the two sets apart and never copies
             * between them.
             */
            private String repaied_cat_id;
            private String repaied_hotel_id;
            private String repaied_shop_id;
            private String repaiedfrom;
            private String repaiedtype;
            private String repaiedzhibo_id;
            /**
             * Counts are strings whose default is null, and Integer.parseInt(null) throws
             * NumberFormatException, so check before parsing.
             */
            private String reward_num;
            private String zan_num;
            private String shop_id;
            private String nickname;
            private String comment;
            private String root_cid;
            private String dateline;
            private String is_reward;
            private String is_zan;
            private String is_reply;
            private String type;
            private String member_id;
            private String zhibo_id;
            private String logo;
            private List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shop_rewards;
            private List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> user_rewards;
            /**
             * Replies are typed as LiveShowItemEntity.RetDetailItemsBean.CommentsBean, not as this
             * class, so walking from a comment to its replies switches to that other type's
             * accessors.
             */
            private List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> replylist;
            /**
             * Its prefix is spelled differently from the repaied_ fields above; its accessors copy
             * that spelling exactly.
             */
            private String repied_nickname;

            public String getCat_id() {
                return cat_id;
            }

            public String getComment() {
                return comment;
            }

            public String getComment_id() {
                return comment_id;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getDateline() {
                return dateline;
            }

            public String getDetail_id() {
                return detail_id;
            }

            public String getFrom() {
                return from;
            }

            public String getHotel_id() {
                return hotel_id;
            }

            /**
             * Returns the stored text as is; the bean does not check it against replylist, which
             * may be null or empty either way.
             */
            public String getIs_reply() {
                return is_reply;
            }

            public String getIs_reward() {
                return is_reward;
            }

            public String getIs_zan() {
                return is_zan;
            }

            public String getLogo() {
                return logo;
            }

            public String getMember_id() {
                return member_id;
            }

            public String getNickname() {
                return nickname;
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

            public String getRepaiedfrom() {
                return repaiedfrom;
            }

            public String getRepaiedtype() {
                return repaiedtype;
            }

            public String getRepaiedzhibo_id() {
                return repaiedzhibo_id;
            }

            public String getRepied_nickname() {
                return repied_nickname;
            }

            /**
             * Returns the stored list reference or null; the entries are of the LiveShowItemEntity
             * comment type.
             */
            public List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> getReplylist() {
                return replylist;
            }

            public String getReward_num() {
                return reward_num;
            }

            public String getRoot_cid() {
                return root_cid;
            }

            public String getShop_id() {
                return shop_id;
            }

            /**
             * Each comment has its own reward lists, separate from the ones on DataBean; this
             * returns the stored reference or null.
             */
            public List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> getShop_rewards() {
                return shop_rewards;
            }

            public String getType() {
                return type;
            }

            public List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> getUser_rewards() {
                return user_rewards;
            }

            /**
             * Returns the raw string, null when unset; nothing links it to any list in this bean.
             */
            public String getZan_num() {
                return zan_num;
            }

            public String getZhibo_id() {
                return zhibo_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setDetail_id(String detail_id) {
                this.detail_id = detail_id;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public void setHotel_id(String hotel_id) {
                this.hotel_id = hotel_id;
            }

            /**
             * Stores the flag text without checking it.
             */
            public void setIs_reply(String is_reply) {
                this.is_reply = is_reply;
            }

            public void setIs_reward(String is_reward) {
                this.is_reward = is_reward;
            }

            public void setIs_zan(String is_zan) {
                this.is_zan = is_zan;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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

            public void setRepaiedfrom(String repaiedfrom) {
                this.repaiedfrom = repaiedfrom;
            }

            public void setRepaiedtype(String repaiedtype) {
                this.repaiedtype = repaiedtype;
            }

            public void setRepaiedzhibo_id(String repaiedzhibo_id) {
                this.repaiedzhibo_id = repaiedzhibo_id;
            }

            public void setRepied_nickname(String repied_nickname) {
                this.repied_nickname = repied_nickname;
            }

            /**
             * Stores the caller's reply list itself; edits the caller makes later show up here.
             */
            public void setReplylist(List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> replylist) {
                this.replylist = replylist;
            }

            public void setReward_num(String reward_num) {
                this.reward_num = reward_num;
            }

            public void setRoot_cid(String root_cid) {
                this.root_cid = root_cid;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            /**
             * Stores the reward list reference as given; null is accepted.
             */
            public void setShop_rewards(List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shop_rewards) {
                this.shop_rewards = shop_rewards;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUser_rewards(List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> user_rewards) {
                this.user_rewards = user_rewards;
            }

            public void setZan_num(String zan_num) {
                this.zan_num = zan_num;
            }

            public void setZhibo_id(String zhibo_id) {
                this.zhibo_id = zhibo_id;
            }
        }

        /**
         * Holds seven string fields with no lists and no initializers, so each getter returns null
         * until its setter runs.
         */
        public static class ZansBean {

            /**
             * Several field names match those in CommentsBean, but the two classes share no type,
             * so values must be copied field by field if needed.
             */
            private String cat_id;
            private String from;
            private String hotel_id;
            private String nickname;
            private String shop_id;
            private String type;
            private String zhibo_id;

            public String getCat_id() {
                return cat_id;
            }

            public String getFrom() {
                return from;
            }

            public String getHotel_id() {
                return hotel_id;
            }

            /**
             * Returns null when unset, not "", unlike DataBean's string getters.
             */
            public String getNickname() {
                return nickname;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getType() {
                return type;
            }

            public String getZhibo_id() {
                return zhibo_id;
            }

            /**
             * Each setter stores its argument as is, with no trimming or null check.
             */
            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public void setHotel_id(String hotel_id) {
                this.hotel_id = hotel_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Stores the value as given; nothing here checks it against DataBean's own zhibo_id.
             */
            public void setZhibo_id(String zhibo_id) {
                this.zhibo_id = zhibo_id;
            }
        }
    }
}
