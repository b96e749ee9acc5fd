package com.velvaria.entity.personal;

import java.util.List;

/** One page of the red packet (balance withdrawal) records. */
public class RedPackageListBean {
    private List<RecordBean> list;

    public List<RecordBean> getList() {
        return list;
    }

    /** One withdrawal: its amount as sent and when it was asked for. */
    public static class RecordBean {
        private String amount;
        private String dateline;

        public String getAmount() {
            return amount;
        }

        public String getDateline() {
            return dateline;
        }
    }
}
