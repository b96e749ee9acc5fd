/*
 * Serializable page of articles: the article list, a total count and a category typed as
 * HotelMenuEntity.
 */
package com.velvaria.entity;

import com.velvaria.entity.hotel.HotelMenuEntity;

import java.io.Serializable;
import java.util.List;

public class ArticleNewBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> articles;
    /**
     * total_count is text, so it must be parsed before any arithmetic; an unset count reads null.
     */
    private String total_count;
    private HotelMenuEntity cate;

    public List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> getArticles() {
        return articles;
    }

    public String getTotal_count() {
        return total_count;
    }

    public HotelMenuEntity getCate() {
        return cate;
    }
}
