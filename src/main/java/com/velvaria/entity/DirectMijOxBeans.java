package com.velvaria.entity;

import java.util.List;

/**
 * The oxygen (ox) page of the direct-sale shop: its banners and its product list.
 */
public class DirectMijOxBeans {
    private List<AdsBean> banners;
    private List<ShopProductsEntity.ProductsBean> products;

    public List<AdsBean> getBanners() {
        return banners;
    }

    public List<ShopProductsEntity.ProductsBean> getProducts() {
        return products;
    }
}
