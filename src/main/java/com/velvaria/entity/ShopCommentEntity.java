/*
 * Holds an adv record, filter tags, applause_rate and total_count as strings, and the comment
 * list. Each CommentsBean links a user, an optional video, a product reused from
 * ShopProductsEntity.ProductsBean, photos, and text fields. TagsBean is the only nested type with
 * a setter, so isChoose is the only value in this file that can change after construction.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private AdsBean adv;
    private List<ShopCommentEntity.TagsBean> tags;
    private String applause_rate;
    private String total_count;
    private List<CommentsBean> comments;

    public AdsBean getAdv() {
        return adv;
    }

    public List<ShopCommentEntity.TagsBean> getTags() {
        return tags;
    }

    public String getApplause_rate() {
        return applause_rate;
    }

    public String getTotal_count() {
        return total_count;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * A tag with a name, id, count and an int isChoose flag. It is a separate type from
     * TagsEntity.TagsBean and ShopProductsEntity.ProductsBean.TagsBean, even though all three
     * share the simple name.
     */
    public static class TagsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private int isChoose;
        private String name;
        private String count;

        /**
         * Leaves every String field null and isChoose at 0.
         */
        public TagsBean() {
        }

        /**
         * Arguments run name, id, count, isChoose, which is not the field order, so swapping name
         * and id still compiles but stores them crossed.
         */
        public TagsBean(String name, String id, String count, int isChoose) {
            this.name = name;
            this.id = id;
            this.count = count;
            this.isChoose = isChoose;
        }

        public String getId() {
            return id;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }

    /**
     * score and create_time are Strings, so any numeric or date use needs conversion by the
     * caller.
     */
    public static class CommentsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String create_time;
        private ShopCommentEntity.CommentsBean.VideoBean video;
        private String reply;
        private ShopProductsEntity.ProductsBean product;
        private String tag;
        private String score;
        private String content;
        private UserBaseBean user;
        private String id;
        private List<PhotosBean> photos;

        public String getCreate_time() {
            return create_time;
        }

        public ShopCommentEntity.CommentsBean.VideoBean getVideo() {
            return video;
        }

        public String getReply() {
            return reply;
        }

        public ShopProductsEntity.ProductsBean getProduct() {
            return product;
        }

        public String getTag() {
            return tag;
        }

        public String getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public UserBaseBean getUser() {
            return user;
        }

        public String getId() {
            return id;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        /**
         * Pairs a photo with a link string.
         */
        public static class VideoBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private PhotosBean photo;
            private String link;

            public PhotosBean getPhoto() {
                return photo;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
