package com.velvaria.entity;

public class LiveShowRecordEntity {
    private String recordLists;
    private String count;

    public String getRecordLists() {
        return recordLists;
    }

    public String getCount() {
        return count;
    }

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
