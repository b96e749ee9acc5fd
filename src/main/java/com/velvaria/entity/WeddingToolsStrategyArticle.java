package com.velvaria.entity;

import java.io.Serializable;

public class WeddingToolsStrategyArticle implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cateName;
    private String cateItems;

    public String getCateName() {
        return cateName;
    }

    public String getCateItems() {
        return cateItems;
    }

    public static class CateItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String photo;
        private String name;
        private String desc;
        private String id;

        public String getPhoto() {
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
    }
}
