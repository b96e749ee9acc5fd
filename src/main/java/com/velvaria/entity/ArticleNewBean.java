package com.velvaria.entity;

import java.io.Serializable;

public class ArticleNewBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String articles;
    private String total_count;
    private String cate;

    public String getArticles() {
        return articles;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getCate() {
        return cate;
    }
}
