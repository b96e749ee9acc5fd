/*
 * Serializable pair of article id and title strings with plain accessors and no validation.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceArticleParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String articleId;
    private String articleTitle;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }
}
