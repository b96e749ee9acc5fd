package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class WeddingToolsStrategyArticle implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cateName;
    private List<WeddingToolsStrategyArticle.CateItem> cateItems;

    public String getCateName() {
        return cateName;
    }

    public List<WeddingToolsStrategyArticle.CateItem> getCateItems() {
        return cateItems;
    }

    public static class CateItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private PhotosBean photo;
        private String name;
        private String desc;
        private String id;

        public PhotosBean getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public static class PhotoBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }
}
