package com.velvaria.entity;

import java.io.Serializable;

public class LiveShowMyAssetsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public static class RechargeListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String money;
            private String gold;
            private double present;

            public String getMoney() {
                return money;
            }

            public String getGold() {
                return gold;
            }

            public double getPresent() {
                return present;
            }
        }
    }
}
