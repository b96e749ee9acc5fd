package com.velvaria.entity.shence;

public class ShenceArticleParam {
    private String articleId;
    private String articleTitle;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }
}
