/*
 * Combines coupons, promotions reused from ShopLiveShowDetailsEntity, shop info from
 * ShopBaseInfoEntity, a share record, and one product typed as ShopProductsEntity.ProductsBean,
 * all read-only through getters. Serializing it with non-null fields needs each of those types to
 * be Serializable as well.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ShopTacaoBaseInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<CouponsBean> coupons;
    private List<ShopLiveShowDetailsEntity.PromotionsBean> promotions;
    private ShopBaseInfoEntity.ShopInfoBean shop_info;
    private ShareBean share;
    private ShopProductsEntity.ProductsBean product_info;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public List<ShopLiveShowDetailsEntity.PromotionsBean> getPromotions() {
        return promotions;
    }

    public ShopBaseInfoEntity.ShopInfoBean getShop_info() {
        return shop_info;
    }

    public ShareBean getShare() {
        return share;
    }

    public ShopProductsEntity.ProductsBean getProduct_info() {
        return product_info;
    }
}
