/*
 * Holds one DataBean with account amounts (balance, balancebygold, gold_num), a rule URL and a
 * list of recharge options, each giving money, gold and present. All amounts are strings that
 * nothing here converts or checks, and every field is null until assigned outside these classes.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveShowMyAssetsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private LiveShowMyAssetsEntity.DataBean data;

    public LiveShowMyAssetsEntity.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The field is declared as ArrayList rather than List, so whatever fills it must supply an
         * ArrayList, and callers receive that concrete mutable type.
         */
        private ArrayList<LiveShowMyAssetsEntity.DataBean.RechargeListBean> rechargeList;
        private String balancebygold;
        private String ruleUrl;
        private String balance;
        private String gold_num;

        public ArrayList<LiveShowMyAssetsEntity.DataBean.RechargeListBean> getRechargeList() {
            return rechargeList;
        }

        public String getBalancebygold() {
            return balancebygold;
        }

        public String getRuleUrl() {
            return ruleUrl;
        }

        public String getBalance() {
            return balance;
        }

        public String getGold_num() {
            return gold_num;
        }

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
