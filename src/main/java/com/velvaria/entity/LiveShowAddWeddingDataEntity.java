/*
 * Non-serializable wrapper whose DataBean exposes a flag and a message string, both read-only and
 * null until filled by reflection or deserialization.
 */
package com.velvaria.entity;

public class LiveShowAddWeddingDataEntity {
    private LiveShowAddWeddingDataEntity.DataBean data;

    public LiveShowAddWeddingDataEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String flag;
        private String message;

        public String getFlag() {
            return flag;
        }

        public String getMessage() {
            return message;
        }
    }
}
