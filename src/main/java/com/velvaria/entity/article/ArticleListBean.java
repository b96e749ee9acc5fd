package com.velvaria.entity.article;

public class ArticleListBean {
}
