/*
 * Groups a ProductsBean from ShopProductsEntity with a list of VideoBean items and a last flag.
 * Only last has a setter; the other two fields are never assigned in this class.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ProductsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean last;
    private ShopProductsEntity.ProductsBean product_info;
    private List<VideoBean> videos;

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public ShopProductsEntity.ProductsBean getProduct_info() {
        return product_info;
    }

    public List<VideoBean> getVideos() {
        return videos;
    }
}
