package com.velvaria.entity;

import java.io.Serializable;

public class ShopArticleShuoMergeEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String shop_count;
    private String shops;
    private String case_count;
    private String cases;
    private String product_count;
    private String article_count;
    private String shuo_count;
    private String question_count;
    private String products;
    private String articles;
    private String shuos;
    private String questions;

    public String getShop_count() {
        return shop_count;
    }

    public String getShops() {
        return shops;
    }

    public String getCase_count() {
        return case_count;
    }

    public String getCases() {
        return cases;
    }

    public String getProduct_count() {
        return product_count;
    }

    public String getArticle_count() {
        return article_count;
    }

    public String getShuo_count() {
        return shuo_count;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public String getProducts() {
        return products;
    }

    public String getArticles() {
        return articles;
    }

    public String getShuos() {
        return shuos;
    }

    public String getQuestions() {
        return questions;
    }

    public static class ShopsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
