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
    private List<PromotionsBean> promotions;
    private ShareBean share;
    private String is_favorite;
    private ShopBaseInfoEntity.TipsBean tips;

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

    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public ShopBaseInfoEntity.TipsBean getTips() {
        return tips;
    }

    public static class ShopInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class Shop_infoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class TipsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<Object> tips;

        public List<Object> getTips() {
            return tips;
        }
    }

    public static class PromotionsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
