/*
 * Holds a list of article tag definitions, each a nested pair of tag name and tag id strings. It
 * offers getters only and no parsing code.
 */
package com.velvaria.entity;

import java.util.List;

public class HomeFindTagsEntity {
    private List<HomeFindTagsEntity.ArticleDefsBean> article_defs;

    public List<HomeFindTagsEntity.ArticleDefsBean> getArticle_defs() {
        return article_defs;
    }

    public static class ArticleDefsBean {
        private String tag_name;
        private String tag_id;

        public String getTag_name() {
            return tag_name;
        }

        public String getTag_id() {
            return tag_id;
        }
    }
}
