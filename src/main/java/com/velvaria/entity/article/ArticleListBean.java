/*
 * Pairs a list of article beans with a total count held as an int.
 */
package com.velvaria.entity.article;

import java.util.List;

public class ArticleListBean {
    private List<ArticleBean> list;
    private int totalCount;

    public List<ArticleBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
