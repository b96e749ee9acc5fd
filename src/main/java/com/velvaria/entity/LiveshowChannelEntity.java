/*
 * Serializable holder for a channel listing: a list of top articles, a total count kept as text, a
 * label and a list of LiveShowDetailsBean details. No code here assigns a field, so each getter
 * returns null until the object is filled from outside, for instance by reflection or Java
 * deserialization.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveshowChannelEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<LiveshowChannelEntity.TopsBean> tops;
    private String total_count;
    private LabelBean label;
    private List<LiveShowDetailsBean> details;

    public List<LiveshowChannelEntity.TopsBean> getTops() {
        return tops;
    }

    public String getTotal_count() {
        return total_count;
    }

    public LabelBean getLabel() {
        return label;
    }

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    /**
     * Must stay Serializable along with the outer class, because writing the outer object also
     * writes the tops list, and a non-serializable element would throw NotSerializableException.
     */
    public static class TopsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String article_id;
        private ShareBean share;
        private String article_tilte;
        private String views;

        public String getArticle_id() {
            return article_id;
        }

        public ShareBean getShare() {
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
