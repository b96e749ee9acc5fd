/*
 * The outer class has no fields and only namespaces TagsBean. TagsBean pairs tag_id with tag_name
 * and is the element type of ShopProductsEntity.ProductsBean.tags.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class TagsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class TagsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String tag_name;
        private String tag_id;

        public TagsBean() {
        }

        /**
         * Takes tag_id first, then tag_name.
         */
        public TagsBean(String tag_id, String tag_name) {
            this.tag_id = tag_id;
            this.tag_name = tag_name;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getTag_id() {
            return tag_id;
        }
    }
}
