package com.velvaria.entity.article;

import java.util.List;

public class ArticleListBean {
    private List<ArticleBean> list;

    public List<ArticleBean> getList() {
        return list;
    }
}
