/*
 * Holds a product list with its count. ProductsBean is reused by the comment, live-show,
 * package-detail and base-info entities, and it carries photo, price, tag and text fields read
 * through getters. Prices, like counts and ids are all strings, so numeric use needs conversion.
 * Only ActivityPhotoBean keeps values as ints.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ShopProductsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * totoal_count is spelled as shown. Renaming this field while keeping serialVersionUID 1L
     * makes previously serialized objects come back with it null.
     */
    private String totoal_count;
    private List<ShopProductsEntity.ProductsBean> products;

    public String getTotoal_count() {
        return totoal_count;
    }

    public List<ShopProductsEntity.ProductsBean> getProducts() {
        return products;
    }

    public static class ProductsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private PhotosBean photo;
        private String tag;
        private String name;
        private String sale_price;
        private String like_num;
        private String ori_price;
        private String id;
        private String shop_id;
        /**
         * This type is fully qualified because, inside ProductsBean, the simple name TagsBean
         * resolves to the nested ProductsBean.TagsBean below, which holds only tag_name. This list
         * holds TagsEntity.TagsBean items, which have both an id and a name.
         */
        private List<com.velvaria.entity.TagsEntity.TagsBean> tags;
        private String content;
        private String publish_time_addr;
        private String desc;
        private String zy_tag;
        private ShopProductsEntity.ProductsBean.ActivityPhotoBean activityPhoto;
        private String english_name;
        private String activityLink;

        public PhotosBean getPhoto() {
            return photo;
        }

        public String getTag() {
            return tag;
        }

        public String getName() {
            return name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getOri_price() {
            return ori_price;
        }

        public String getId() {
            return id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public List<com.velvaria.entity.TagsEntity.TagsBean> getTags() {
            return tags;
        }

        public String getContent() {
            return content;
        }

        public String getPublish_time_addr() {
            return publish_time_addr;
        }

        public String getDesc() {
            return desc;
        }

        public String getZy_tag() {
            return zy_tag;
        }

        public ShopProductsEntity.ProductsBean.ActivityPhotoBean getActivityPhoto() {
            return activityPhoto;
        }

        public String getEnglish_name() {
            return english_name;
        }

        public String getActivityLink() {
            return activityLink;
        }

        public static class ActivityPhotoBean implements Serializable {
            private static final long serialVersionUID = 1L;
            /**
             * Width and height default to 0 when never set, so a ratio such as width / height must
             * guard against a zero height.
             */
            private int width;
            private int height;
            private String thumbnail;

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }

        /**
         * This is not the element type of the tags list above. It has only tag_name and no id.
         */
        public static class TagsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String tag_name;

            public String getTag_name() {
                return tag_name;
            }
        }
    }
}
