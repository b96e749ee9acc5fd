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
        private String lng;
        private String lat;

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }
    }
}
