/*
 * Holds the data of a product list page: the main products, new products, hot products, two advert
 * banners and a loosely typed advert list. The main list uses ProductsEntity while hot_prods uses
 * ShopProductsEntity.ProductsBean, so the two lists hold different classes and cannot be merged
 * without converting one to the other.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class DirectProductListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ProductsEntity> products;
    private List<DirectProductListEntity.Newprods> new_prods;
    private List<ShopProductsEntity.ProductsBean> hot_prods;
    private List<AdsBean> gaodingBanner;
    private List<AdsBean> bandingBanner;
    /**
     * Elements are typed as Object, so callers must check each element's runtime type before
     * casting it.
     */
    private List<Object> productAdvList;

    public List<ProductsEntity> getProducts() {
        return products;
    }

    public List<DirectProductListEntity.Newprods> getNew_prods() {
        return new_prods;
    }

    public List<ShopProductsEntity.ProductsBean> getHot_prods() {
        return hot_prods;
    }

    public List<AdsBean> getGaodingBanner() {
        return gaodingBanner;
    }

    public List<AdsBean> getBandingBanner() {
        return bandingBanner;
    }

    public List<Object> getProductAdvList() {
        return productAdvList;
    }

    /**
     * Tags and Newprods.ListTagsBean each hold only tag_name, yet they are separate types, so a
     * list of one cannot be assigned to a list of the other.
     */
    public static class Tags implements Serializable {
        private static final long serialVersionUID = 1L;
        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }

    public static class Newprods implements Serializable {
        private static final long serialVersionUID = 1L;
        private PhotosBean photo;
        private String name;
        /**
         * sale_price and like_num are strings, so formatting or arithmetic needs the caller to
         * parse them first.
         */
        private String sale_price;
        private String like_num;
        private List<DirectProductListEntity.Newprods.ListTagsBean> listTags;
        private String id;

        public PhotosBean getPhoto() {
            return photo;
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

        public List<DirectProductListEntity.Newprods.ListTagsBean> getListTags() {
            return listTags;
        }

        public String getId() {
            return id;
        }

        public static class ListTagsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String tag_name;

            public String getTag_name() {
                return tag_name;
            }
        }
    }
}
