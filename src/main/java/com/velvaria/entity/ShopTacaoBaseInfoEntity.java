package com.velvaria.entity;

import java.io.Serializable;

public class ShopTacaoBaseInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String coupons;
    private String promotions;
    private String shop_info;
    private String share;
    private String product_info;

    public String getCoupons() {
        return coupons;
    }

    public String getPromotions() {
        return promotions;
    }

    public String getShop_info() {
        return shop_info;
    }

    public String getShare() {
        return share;
    }

    public String getProduct_info() {
        return product_info;
    }
}
