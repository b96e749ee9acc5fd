package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ShopBaseInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private ShopInfoBean shop_info;
    private String is_gift;
    private String is_promo;
    private String is_mian;
    private String min_price;
    private List<ShopLiveShowDetailsEntity.PromotionsBean> promotions;
    private ShareBean share;
    private String is_favorite;
    private List<ShopLiveShowDetailsEntity.Tips> tips;

    public ShopInfoBean getShop_info() {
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

    public List<ShopLiveShowDetailsEntity.PromotionsBean> getPromotions() {
        return promotions;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public List<ShopLiveShowDetailsEntity.Tips> getTips() {
        return tips;
    }

    public static class ShopInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class PromotionsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
