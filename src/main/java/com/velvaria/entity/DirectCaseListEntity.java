package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class DirectCaseListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String total_count;
    private DirectCaseListEntity.StylesBean styles;
    private List<CasesBean> cases;
    private List<AdsBean> advs;

    public String getTotal_count() {
        return total_count;
    }

    public DirectCaseListEntity.StylesBean getStyles() {
        return styles;
    }

    public List<CasesBean> getCases() {
        return cases;
    }

    public List<AdsBean> getAdvs() {
        return advs;
    }

    public static class CasesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private PhotosBean photo;
        private String name;
        private String id;

        public PhotosBean getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public static class PhotoBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }

    public static class StylesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<TagsBean> tags;

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }
}
