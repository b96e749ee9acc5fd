package com.velvaria.entity;

import java.io.Serializable;

public class LiveshowChannelEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tops;
    private String total_count;
    private String label;
    private String details;

    public String getTops() {
        return tops;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getLabel() {
        return label;
    }

    public String getDetails() {
        return details;
    }

    public static class TopsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String article_id;
        private String share;
        private String article_tilte;
        private String views;

        public String getArticle_id() {
            return article_id;
        }

        public String getShare() {
            return share;
        }

        public String getArticle_tilte() {
            return article_tilte;
        }

        public String getViews() {
            return views;
        }
    }
}
