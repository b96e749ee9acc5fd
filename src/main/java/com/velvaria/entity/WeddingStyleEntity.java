/*
 * Holds a list of styles, each a name and an id. No code here assigns any field, so every getter
 * returns null until the objects are filled externally.
 */
package com.velvaria.entity;

import java.util.List;

public class WeddingStyleEntity {
    private List<WeddingStyleEntity.StyleListBean> styleList;

    public List<WeddingStyleEntity.StyleListBean> getStyleList() {
        return styleList;
    }

    public static class StyleListBean {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
