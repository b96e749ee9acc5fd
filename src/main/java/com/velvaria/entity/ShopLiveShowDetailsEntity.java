package com.velvaria.entity;

import java.io.Serializable;

public class ShopLiveShowDetailsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String coupons;
    private String intro;
    private String address;
    private String live_detail_count;
    private String live_details;
    private String recoms;
    private String promotions;
    private String shop_info;

    public String getCoupons() {
        return coupons;
    }

    public String getIntro() {
        return intro;
    }

    public String getAddress() {
        return address;
    }

    public String getLive_detail_count() {
        return live_detail_count;
    }

    public String getLive_details() {
        return live_details;
    }

    public String getRecoms() {
        return recoms;
    }

    public String getPromotions() {
        return promotions;
    }

    public String getShop_info() {
        return shop_info;
    }

    public static class AddressBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String addr;
        private String lng;
        private String lat;

        public String getAddr() {
            return addr;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }
    }

    public static class Tips implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class PromotionsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
