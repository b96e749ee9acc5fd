/*
 * A Serializable container whose only own field is its version id; the shop data lives in the
 * static nested ShopBean. ShopBean holds shop name, id, contact details, gift text, counts kept as
 * strings, a list of SetsBean and an untyped cases list.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class BusinnessHomeDteailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Static nested and Serializable, so a ShopBean needs no enclosing instance and carries its
     * own version id.
     */
    public static class ShopBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Each entry is a SetsBean; getSets returns this list itself, not a copy.
         */
        private List<BusinnessHomeDteailEntity.ShopBean.SetsBean> sets;
        private String shop_gift;
        private String order_gift;
        /**
         * is_vip is text, so any check must compare strings.
         */
        private String is_vip;
        private String phone;
        private String addr;
        private String shop_name;
        private String shop_id;
        private String thumb;
        /**
         * sets_num, cases_num and views_num are text; a missing value reads null, not 0.
         */
        private String sets_num;
        private String cases_num;
        private String views_num;
        /**
         * Elements are typed only as Object, so callers must check and cast each one.
         */
        private List<Object> cases;

        public List<BusinnessHomeDteailEntity.ShopBean.SetsBean> getSets() {
            return sets;
        }

        public String getShop_gift() {
            return shop_gift;
        }

        public String getOrder_gift() {
            return order_gift;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddr() {
            return addr;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getSets_num() {
            return sets_num;
        }

        public String getCases_num() {
            return cases_num;
        }

        public String getViews_num() {
            return views_num;
        }

        public List<Object> getCases() {
            return cases;
        }

        /**
         * Pair of guess_thumb and guess_title strings; static nested, so it can be created without
         * a ShopBean.
         */
        public static class RetShopLikesBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String guess_thumb;
            private String guess_title;

            public String getGuess_thumb() {
                return guess_thumb;
            }

            public String getGuess_title() {
                return guess_title;
            }
        }

        /**
         * One set within a shop: photo, price, title, view count, face list and product id.
         */
        public static class SetsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String photo;
            /**
             * A boxed Integer that can be null; unboxing a null price into an int throws
             * NullPointerException, so check it first.
             */
            private Integer price;
            private String title;
            private String views_num;
            /**
             * The faces list is handed out as the field itself by getFaces.
             */
            private List<String> faces;
            private String product_id;

            public String getPhoto() {
                return photo;
            }

            public Integer getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public String getViews_num() {
                return views_num;
            }

            public List<String> getFaces() {
                return faces;
            }

            public String getProduct_id() {
                return product_id;
            }
        }
    }
}
