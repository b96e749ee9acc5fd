/*
 * Wraps a data object holding a desc, a photo list, a single prompt_photo, and recommended
 * products typed as ShopProductsEntity.ProductsBean. getData returns null until data is assigned,
 * so callers must check it before reading nested values.
 */
package com.velvaria.entity;

import java.util.List;

public class TaoCanDetailsBean {
    private TaoCanDetailsBean.DataBean data;

    public TaoCanDetailsBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String desc;
        private List<PhotosBean> photos;
        private PhotosBean prompt_photo;
        private List<ShopProductsEntity.ProductsBean> recoms;

        public String getDesc() {
            return desc;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public PhotosBean getPrompt_photo() {
            return prompt_photo;
        }

        public List<ShopProductsEntity.ProductsBean> getRecoms() {
            return recoms;
        }
    }
}
