/*
 * Groups coupons, an intro, an address, a detail count kept as a String, the detail list,
 * recommended products reused from ShopProductsEntity, promotions and shop info. Each nested type
 * holds a few strings read through getters. PromotionsBean is also reused by
 * ShopTacaoBaseInfoEntity.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ShopLiveShowDetailsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<CouponsBean> coupons;
    private String intro;
    private ShopLiveShowDetailsEntity.AddressBean address;
    private String live_detail_count;
    private List<LiveShowDetailsBean> live_details;
    private List<ShopProductsEntity.ProductsBean> recoms;
    private List<ShopLiveShowDetailsEntity.PromotionsBean> promotions;
    private ShopLiveShowDetailsEntity.Shop_infoBean shop_info;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public String getIntro() {
        return intro;
    }

    public ShopLiveShowDetailsEntity.AddressBean getAddress() {
        return address;
    }

    public String getLive_detail_count() {
        return live_detail_count;
    }

    public List<LiveShowDetailsBean> getLive_details() {
        return live_details;
    }

    public List<ShopProductsEntity.ProductsBean> getRecoms() {
        return recoms;
    }

    public List<ShopLiveShowDetailsEntity.PromotionsBean> getPromotions() {
        return promotions;
    }

    public ShopLiveShowDetailsEntity.Shop_infoBean getShop_info() {
        return shop_info;
    }

    /**
     * Stores addr, lng and lat as strings, so callers must parse the coordinates before any
     * numeric use.
     */
    public static class AddressBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String addr;
        private String lng;
        private String lat;

        public String getAddr() {
            return addr;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }
    }

    /**
     * Holds a single title string.
     */
    public static class Tips implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * A promotion expressed as type and desc strings.
     */
    public static class PromotionsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String type;
        private String desc;

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Carries only a phone string. It is a different type from ShopBaseInfoEntity.ShopInfoBean,
     * which the other entities use for shop_info.
     */
    public static class Shop_infoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
