package com.velvaria.entity;

import java.util.List;

public class MyCardBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public static class CouponsBean {

            public static class ShopInfoBean {
            }

            public static class CouponInfoBean {
                private String price;
                private String end_time;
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

                public static class Collection {
                }
            }
        }
    }
}
