/*
 * Serializable result of a case list: the cases and a count, each case a nested CaselistBean.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class BusinessCaseDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<BusinessCaseDetailEntity.CaselistBean> caselist;
    /**
     * counts is kept as text, not as a number.
     */
    private String counts;

    public List<BusinessCaseDetailEntity.CaselistBean> getCaselist() {
        return caselist;
    }

    public String getCounts() {
        return counts;
    }

    /**
     * Static nested case entry with id, photo, title and view count; views_num is text, so it must
     * be parsed before use as a number.
     */
    public static class CaselistBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String photo;
        private String title;
        private String views_num;

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getViews_num() {
            return views_num;
        }
    }
}
