/*
 * Lists upgrade photo entries, each pairing a sku group photo with the product it belongs to, a
 * sku id kept as a string, a text and an int cityOnSale.
 */
package com.velvaria.entity;

import java.util.List;

public class DirectProductSkuPhotosEntity {
    private List<UpgradePhotosBean> upgradePhotos;

    public List<UpgradePhotosBean> getUpgradePhotos() {
        return upgradePhotos;
    }

    public static class UpgradePhotosBean {
        private PhotosBean skuGroupPhoto;
        private ShopProductsEntity.ProductsBean productInfo;
        private String skuId;
        private String content;
        /**
         * This is an int field, so when it is never assigned it reads 0, the same as an explicit
         * 0.
         */
        private int cityOnSale;

        public PhotosBean getSkuGroupPhoto() {
            return skuGroupPhoto;
        }

        public ShopProductsEntity.ProductsBean getProductInfo() {
            return productInfo;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getContent() {
            return content;
        }

        public int getCityOnSale() {
            return cityOnSale;
        }
    }
}
