/*
 * One page of records with a count string. Each RecordListsBean gives num, status, dateline and
 * statusTitle as strings, and neither class is Serializable.
 */
package com.velvaria.entity;

import java.util.List;

public class LiveShowRecordEntity {
    private List<LiveShowRecordEntity.RecordListsBean> recordLists;
    private String count;

    public List<LiveShowRecordEntity.RecordListsBean> getRecordLists() {
        return recordLists;
    }

    public String getCount() {
        return count;
    }

    /**
     * status and statusTitle are stored separately, so nothing here keeps the title in step with
     * the status value.
     */
    public static class RecordListsBean {
        private String num;
        private String status;
        private String dateline;
        private String statusTitle;

        public String getNum() {
            return num;
        }

        public String getStatus() {
            return status;
        }

        public String getDateline() {
            return dateline;
        }

        public String getStatusTitle() {
            return statusTitle;
        }
    }
}
