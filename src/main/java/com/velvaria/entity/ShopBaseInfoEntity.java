/*
 * Gathers a shop's base information: a ShopInfoBean with name, phone, counts and an address, flag
 * strings and a min_price, promotions, a ShareBean and tips. The class never assigns any field and
 * has no setters, so each reads null until the object is filled from outside. The nested
 * AddressBean and TipsBean each wrap a single value.
 */
package com.velvaria.entity;

import com.velvaria.entity.hotel.BusinessEntify;

import java.io.Serializable;
import java.util.List;

public class ShopBaseInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private ShopBaseInfoEntity.ShopInfoBean shop_info;
    /**
     * The is_* fields are strings, not booleans, so any test on them must compare text.
     */
    private String is_gift;
    private String is_promo;
    private String is_mian;
    /**
     * Kept as text; this class does no parsing or formatting of the price.
     */
    private String min_price;
    private List<BusinessEntify.PromotionsBean> promotions;
    /**
     * Reuses ShareBean, whose setters let callers adjust the share values after loading.
     */
    private ShareBean share;
    private String is_favorite;
    private ShopBaseInfoEntity.TipsBean tips;

    public ShopBaseInfoEntity.ShopInfoBean getShop_info() {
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

    public List<BusinessEntify.PromotionsBean> getPromotions() {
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

    /**
     * Core shop data. Counts such as product_num, case_num, like_num and comment_num are strings,
     * and photo reuses PhotosBean.
     */
    public static class ShopInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String icon;
        private String name;
        private String product_num;
        private String case_num;
        private String area;
        private String level;
        private String phone;
        private String shop_id;
        private String cate_name;
        private String is_zy;
        private String like_num;
        /**
         * The address string sits one level down, read as getAddress().getAddr(), which throws
         * NullPointerException when address was never filled.
         */
        private ShopBaseInfoEntity.ShopInfoBean.AddressBean address;
        private String comment_num;
        private PhotosBean photo;
        private String zhibo_id;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getProduct_num() {
            return product_num;
        }

        public String getCase_num() {
            return case_num;
        }

        public String getArea() {
            return area;
        }

        public String getLevel() {
            return level;
        }

        public String getPhone() {
            return phone;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getIs_zy() {
            return is_zy;
        }

        public String getLike_num() {
            return like_num;
        }

        public ShopBaseInfoEntity.ShopInfoBean.AddressBean getAddress() {
            return address;
        }

        public String getComment_num() {
            return comment_num;
        }

        public PhotosBean getPhoto() {
            return photo;
        }

        public String getZhibo_id() {
            return zhibo_id;
        }

        public static class AddressBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String addr;

            public String getAddr() {
                return addr;
            }
        }
    }

    /**
     * Wraps the tips list in its own object. The entity's tips field is a TipsBean, and its
     * getTips returns the actual list of ShopLiveShowDetailsEntity.Tips.
     */
    public static class TipsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<ShopLiveShowDetailsEntity.Tips> tips;

        public List<ShopLiveShowDetailsEntity.Tips> getTips() {
            return tips;
        }
    }
}
