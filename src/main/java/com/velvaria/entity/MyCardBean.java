/*
 * Wraps a list of coupons in a data object. Each CouponsBean pairs the issuing shop's name and id
 * with the coupon's own values. A coupon is reached through getData, then getCoupons, then each
 * entry's two parts, and any level can be null because no code here assigns fields.
 */
package com.velvaria.entity;

import java.util.List;

public class MyCardBean {
    private MyCardBean.DataBean data;

    public MyCardBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MyCardBean.DataBean.CouponsBean> coupons;

        public List<MyCardBean.DataBean.CouponsBean> getCoupons() {
            return coupons;
        }

        public static class CouponsBean {
            private MyCardBean.DataBean.CouponsBean.ShopInfoBean shop_info;
            private MyCardBean.DataBean.CouponsBean.CouponInfoBean coupon_info;

            public MyCardBean.DataBean.CouponsBean.ShopInfoBean getShop_info() {
                return shop_info;
            }

            public MyCardBean.DataBean.CouponsBean.CouponInfoBean getCoupon_info() {
                return coupon_info;
            }

            public static class ShopInfoBean {
                private String name;
                private String shop_id;

                public String getName() {
                    return name;
                }

                public String getShop_id() {
                    return shop_id;
                }
            }

            /**
             * All coupon values are text, price and end_time included, so amounts and dates need
             * parsing before any arithmetic or comparison.
             */
            public static class CouponInfoBean {
                private String price;
                private String end_time;
                /**
                 * rule is a list of strings rather than a single text, so display code joins or
                 * lists its elements itself, in the order received.
                 */
                private List<String> rule;
                private String status;
                private String exchangeType;
                private String title;
                private String id;
                private String download_id;

                public String getPrice() {
                    return price;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public List<String> getRule() {
                    return rule;
                }

                public String getStatus() {
                    return status;
                }

                public String getExchangeType() {
                    return exchangeType;
                }

                public String getTitle() {
                    return title;
                }

                public String getId() {
                    return id;
                }

                public String getDownload_id() {
                    return download_id;
                }
            }
        }
    }
}
