package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ArticleNewBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ArticleBean> articles;
    private int total_count;
    private HotelMenuEntity cate;

    public List<ArticleBean> getArticles() {
        return articles;
    }

    public int getTotal_count() {
        return total_count;
    }

    public HotelMenuEntity getCate() {
        return cate;
    }

    public static class ArticleBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class HotelMenuEntity implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
