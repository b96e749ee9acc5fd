/*
 * Serializable page of details with a total_count string, plus products typed as
 * ShopProductsEntity.ProductsBean and topics typed as LiveShowMainHomeHeaderEntity.TopicsBean.
 * Java serialization writes those lists too, so their elements must be Serializable; TopicsBean
 * is.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowZhiboEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<LiveShowDetailsBean> details;
    private String total_count;
    private List<ShopProductsEntity.ProductsBean> products;
    private List<LiveShowMainHomeHeaderEntity.TopicsBean> topics;

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    public String getTotal_count() {
        return total_count;
    }

    public List<ShopProductsEntity.ProductsBean> getProducts() {
        return products;
    }

    public List<LiveShowMainHomeHeaderEntity.TopicsBean> getTopics() {
        return topics;
    }
}
