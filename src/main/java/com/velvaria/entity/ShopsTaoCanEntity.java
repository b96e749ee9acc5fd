/*
 * Nests OtherproductBean two levels deep inside classes that have no members. Its photo is a plain
 * String rather than a PhotosBean.
 */
package com.velvaria.entity;

public class ShopsTaoCanEntity {

    public static class ProductdetailBean {

        public static class OtherproductBean {
            private String photo;
            private String title;

            public String getPhoto() {
                return photo;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
