package com.velvaria.entity;

import java.io.Serializable;

public class LiveShowMyAssetsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public static class RechargeListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String money;
            private String gold;
            private String present;

            public String getMoney() {
                return money;
            }

            public String getGold() {
                return gold;
            }

            public String getPresent() {
                return present;
            }
        }
    }
}
