/*
 * Wraps a single coupon bean with string price, title, code and ltime fields, plus a rule typed
 * only as Object.
 */
package com.velvaria.entity.hotel;

public class CouponsSingleEntity {
    private CouponBean coupon;

    public CouponBean getCoupon() {
        return coupon;
    }

    public static class CouponBean {
        private String exchangeCode;
        private String price;
        private String title;
        private String ltime;
        /**
         * Typed as Object, so callers must check its runtime type before treating it as text or as
         * structured data.
         */
        private Object rule;

        public String getExchangeCode() {
            return exchangeCode;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getLtime() {
            return ltime;
        }

        public Object getRule() {
            return rule;
        }
    }
}
