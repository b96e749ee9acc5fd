package com.velvaria.entity;

public class HomeFindTagsEntity {
    private String article_defs;

    public String getArticle_defs() {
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
