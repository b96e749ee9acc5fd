/*
 * Holds the detail data of a selected article: a link, a tag name, error and message strings, two
 * independent Share objects and a list of further article items. It has only plain getters and
 * setters and no logic. The string fields start as empty strings, while share, shares and
 * secondArticles start null until set.
 */
package com.velvaria.entity.home;

import com.velvaria.base.BaseEntity;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.Share;

import java.util.List;

/**
 * 精选文章详情对象
 */
public class HomePageSelectArticleDetailEntity extends BaseEntity {


    /**
     * The "" defaults keep these getters from returning null unless a setter is given null.
     */
    private String article_link ="";
    private String tag_name="";
    private String error="";
    private String message = "";

    private Share share;
    private Share shares;

    private List<HomePageSelectArticleItems> secondArticles;
    public void setShare(Share share) {
        this.share = share;
    }

    public Share getShare() {
        return share;
    }

    public String getArticle_link() {
        return article_link;
    }

    public void setArticle_link(String article_link) {
        this.article_link = article_link;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Share getShares() {
        return shares;
    }

    public void setShares(Share shares) {
        this.shares = shares;
    }

    public List<HomePageSelectArticleItems> getSecondArticles() {
        return secondArticles;
    }

    public void setSecondArticles(List<HomePageSelectArticleItems> secondArticles) {
        this.secondArticles = secondArticles;
    }
}
