package com.velvaria.entity;

public class ShopsTaoCanEntity {

    public static class ProductdetailBean {

        public static class OtherproductBean {
            private PhotosBean photo;
            private String title;

            public PhotosBean getPhoto() {
                return photo;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
