package com.velvaria.entity;

import java.io.Serializable;

public class ShopBaseInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String shop_info;
    private String is_gift;
    private String is_promo;
    private String is_mian;
    private String min_price;
    private String promotions;
    private String share;
    private String is_favorite;
    private String tips;

    public String getShop_info() {
        return shop_info;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public String getIs_promo() {
        return is_promo;
    }

    public String getIs_mian() {
        return is_mian;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getPromotions() {
        return promotions;
    }

    public String getShare() {
        return share;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public String getTips() {
        return tips;
    }

    public static class ShopInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
