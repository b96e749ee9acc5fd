package com.velvaria.entity;

import java.io.Serializable;

public class DirectProductListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String products;
    private String new_prods;
    private String hot_prods;
    private String gaodingBanner;
    private String bandingBanner;
    private String productAdvList;

    public String getProducts() {
        return products;
    }

    public String getNew_prods() {
        return new_prods;
    }

    public String getHot_prods() {
        return hot_prods;
    }

    public String getGaodingBanner() {
        return gaodingBanner;
    }

    public String getBandingBanner() {
        return bandingBanner;
    }

    public String getProductAdvList() {
        return productAdvList;
    }

    public static class Tags implements Serializable {
        private static final long serialVersionUID = 1L;
        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }

    public static class Newprods implements Serializable {
        private static final long serialVersionUID = 1L;
        private DirectProductListEntity.Newprods.PhotoBean photo;
        private String name;
        private String sale_price;
        private String like_num;
        private String listTags;
        private String id;

        public DirectProductListEntity.Newprods.PhotoBean getPhoto() {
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

        public String getListTags() {
            return listTags;
        }

        public String getId() {
            return id;
        }

        public static class PhotoBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }
}
