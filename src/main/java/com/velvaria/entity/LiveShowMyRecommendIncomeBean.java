/*
 * Lists revenue rows, each pairing a UserBaseBean with a RevenueBean of create_time and gold
 * strings, together with a total count. Unlike the Serializable entities here, this class is not
 * Serializable.
 */
package com.velvaria.entity;

import java.util.List;

public class LiveShowMyRecommendIncomeBean {
    /**
     * Because the count is an int, an unset value reads as 0 rather than null.
     */
    private int total_count;
    private List<LiveShowMyRecommendIncomeBean.UsersBean> revenues;

    public int getTotal_count() {
        return total_count;
    }

    public List<LiveShowMyRecommendIncomeBean.UsersBean> getRevenues() {
        return revenues;
    }

    public static class UsersBean {
        private UserBaseBean user;
        private LiveShowMyRecommendIncomeBean.UsersBean.RevenueBean revenue;

        public UserBaseBean getUser() {
            return user;
        }

        public LiveShowMyRecommendIncomeBean.UsersBean.RevenueBean getRevenue() {
            return revenue;
        }

        public static class RevenueBean {
            private String create_time;
            private String gold;

            public String getCreate_time() {
                return create_time;
            }

            public String getGold() {
                return gold;
            }
        }
    }
}
