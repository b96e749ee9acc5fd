package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class BusinnessHomeDteailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class ShopBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public static class RetShopLikesBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }

        public static class SetsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String photo;
            private String price;
            private String title;
            private String views_num;
            private List<String> faces;

            public String getPhoto() {
                return photo;
            }

            public String getPrice() {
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

            public static class PhotoBean implements Serializable {
                private static final long serialVersionUID = 1L;
            }

            public static class FacesBean implements Serializable {
                private static final long serialVersionUID = 1L;
            }
        }
    }
}
