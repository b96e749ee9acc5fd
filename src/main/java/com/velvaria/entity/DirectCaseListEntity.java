package com.velvaria.entity;

import java.io.Serializable;

public class DirectCaseListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int total_count;
    private String styles;
    private String cases;
    private String advs;

    public int getTotal_count() {
        return total_count;
    }

    public String getStyles() {
        return styles;
    }

    public String getCases() {
        return cases;
    }

    public String getAdvs() {
        return advs;
    }

    public static class CasesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String photo;
        private String name;
        private String id;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class StylesBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public static class TagsBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }
}
