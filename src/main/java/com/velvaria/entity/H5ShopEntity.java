/*
 * Holds a shop record with name, phone and zhibo_id, nested under a shop field. It offers getters
 * only and no parsing code of its own.
 */
package com.velvaria.entity;

public class H5ShopEntity {
    private H5ShopEntity.ShopBean shop;

    public H5ShopEntity.ShopBean getShop() {
        return shop;
    }

    /**
     * Nested type for the shop value. Its fields stay null unless filled by field-level means.
     */
    public static class ShopBean {
        private String name;
        private String phone;
        private String zhibo_id;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getZhibo_id() {
            return zhibo_id;
        }
    }
}
