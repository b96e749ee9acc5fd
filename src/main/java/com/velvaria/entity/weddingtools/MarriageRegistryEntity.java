/*
 * Serializable wrapper of a ret_data list of RetDataBean records. Each record holds ten strings
 * read through getters only: two coordinate pairs (lng/lat and daohang_lat/daohang_lng) plus name,
 * addr, tel, work_time, isdaohang and tag.
 */
package com.velvaria.entity.weddingtools;

import java.io.Serializable;
import java.util.List;

public class MarriageRegistryEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<MarriageRegistryEntity.RetDataBean> ret_data;

    public List<MarriageRegistryEntity.RetDataBean> getRet_data() {
        return ret_data;
    }

    public static class RetDataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Coordinates are strings, so map use needs parsing, and Double.parseDouble throws on a
         * null or non-numeric value.
         */
        private String lng;
        private String lat;
        private String name;
        private String addr;
        private String tel;
        private String work_time;
        /**
         * A string, not a boolean; the getter returns it unchanged, so callers must compare its
         * text.
         */
        private String isdaohang;
        private String daohang_lat;
        private String daohang_lng;
        private String tag;

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }

        public String getTel() {
            return tel;
        }

        public String getWork_time() {
            return work_time;
        }

        public String getIsdaohang() {
            return isdaohang;
        }

        public String getDaohang_lat() {
            return daohang_lat;
        }

        public String getDaohang_lng() {
            return daohang_lng;
        }

        public String getTag() {
            return tag;
        }
    }
}
