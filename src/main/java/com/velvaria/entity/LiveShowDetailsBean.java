/*
 * Serializable model of one post or answer, with author, text, photos, video, counts, flags,
 * comments, labels, topics and tags. Answers nest recursively: best_answers and answers are lists
 * of this same type, so one bean can root a tree of any depth, and Java serialization walks all of
 * it. Counts and flags are strings. Setters exist only for rewards, reward_num, content, is_zan,
 * zan_num, zans, is_favorite, comment_num, comments, video, is_gz and agree_num; every other field
 * keeps whatever reflection or deserialization put there.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveShowDetailsBean implements Serializable {
    /**
     * A fixed UID keeps earlier serialized forms readable after compatible field changes; changing
     * it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String detail_id;
    private RewardsBean rewards;
    private String reward_num;
    private String browse_time;
    private String is_question;
    private UserBaseBean user;
    private String create_time;
    private String content;
    private List<PhotosBean> photos;
    /**
     * Flag stored as a String; is_zan, zan_num and zans have separate setters, so a caller
     * changing one must update the others itself.
     */
    private String is_zan;
    private String zan_num;
    private List<UserBaseBean> zans;
    private JumpBean jump;
    private String is_favorite;
    private ShareBean share;
    private String comment_num;
    /**
     * Declared as ArrayList, so the setter accepts only an ArrayList, and getComments hands back
     * the stored list itself, not a copy.
     */
    private ArrayList<CommentsBean> comments;
    private VideoBean video;
    private String title;
    private String floor;
    private List<LiveShowDetailsBean.LabelsBean> labels;
    /**
     * Holds a NewReplyBean; the nested New_replyBean below is a separate type with its own content
     * and user fields.
     */
    private NewReplyBean new_reply;
    private String reply_count;
    private String is_jing;
    private List<LiveShowDetailsBean.TopicsBean> topics;
    private String is_feed;
    private String is_gz;
    private String favorite_count;
    /**
     * Elements are LiveShowDetailsBean again, so each answer can carry its own answers; code
     * walking them recursively must handle null lists at every level.
     */
    private List<LiveShowDetailsBean> best_answers;
    private List<LiveShowDetailsBean> answers;
    private String agree_num;
    private String comment_id;
    private List<LiveShowDetailsBean.TaggedsBean> taggeds;
    private String type_id;
    private String type_name;
    private String topic_name;
    private String inst_detail_id;

    public String getDetail_id() {
        return detail_id;
    }

    public RewardsBean getRewards() {
        return rewards;
    }

    public void setRewards(RewardsBean rewards) {
        this.rewards = rewards;
    }

    public String getReward_num() {
        return reward_num;
    }

    public void setReward_num(String reward_num) {
        this.reward_num = reward_num;
    }

    public String getBrowse_time() {
        return browse_time;
    }

    public String getIs_question() {
        return is_question;
    }

    public UserBaseBean getUser() {
        return user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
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

    public List<UserBaseBean> getZans() {
        return zans;
    }

    /**
     * Stores the given list reference; zan_num is left unchanged, so a count read from it may
     * disagree until setZan_num is called too.
     */
    public void setZans(List<UserBaseBean> zans) {
        this.zans = zans;
    }

    public JumpBean getJump() {
        return jump;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public ArrayList<CommentsBean> getComments() {
        return comments;
    }

    /**
     * Replaces the list reference without clearing or merging the old one, and comment_num is not
     * updated to match.
     */
    public void setComments(ArrayList<CommentsBean> comments) {
        this.comments = comments;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public String getTitle() {
        return title;
    }

    public String getFloor() {
        return floor;
    }

    public List<LiveShowDetailsBean.LabelsBean> getLabels() {
        return labels;
    }

    public NewReplyBean getNew_reply() {
        return new_reply;
    }

    public String getReply_count() {
        return reply_count;
    }

    public String getIs_jing() {
        return is_jing;
    }

    public List<LiveShowDetailsBean.TopicsBean> getTopics() {
        return topics;
    }

    public String getIs_feed() {
        return is_feed;
    }

    public String getIs_gz() {
        return is_gz;
    }

    public void setIs_gz(String is_gz) {
        this.is_gz = is_gz;
    }

    public String getFavorite_count() {
        return favorite_count;
    }

    public List<LiveShowDetailsBean> getBest_answers() {
        return best_answers;
    }

    public List<LiveShowDetailsBean> getAnswers() {
        return answers;
    }

    public String getAgree_num() {
        return agree_num;
    }

    public void setAgree_num(String agree_num) {
        this.agree_num = agree_num;
    }

    public String getComment_id() {
        return comment_id;
    }

    public List<LiveShowDetailsBean.TaggedsBean> getTaggeds() {
        return taggeds;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getInst_detail_id() {
        return inst_detail_id;
    }

    /**
     * A video link plus a PhotosBean photo; both are null when absent.
     */
    public static class VideoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String link;
        private PhotosBean photo;

        public String getLink() {
            return link;
        }

        public PhotosBean getPhoto() {
            return photo;
        }
    }

    /**
     * Per-post label entry, close to LabelBean in shape but nested, with views as a String and no
     * photo, views_num or label_name fields.
     */
    public static class LabelsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String id;
        private String cover;
        private String desc;
        private String views;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getDesc() {
            return desc;
        }

        public String getViews() {
            return views;
        }
    }

    /**
     * A topic reference by name and topic_id, both read-only.
     */
    public static class TopicsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String topic_id;

        public String getName() {
            return name;
        }

        public String getTopic_id() {
            return topic_id;
        }
    }

    /**
     * Carries only a name string.
     */
    public static class TaggedsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Content and UserBaseBean of a reply, readable but not settable.
     */
    public static class New_replyBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String content;
        private UserBaseBean user;

        public String getContent() {
            return content;
        }

        public UserBaseBean getUser() {
            return user;
        }
    }
}
