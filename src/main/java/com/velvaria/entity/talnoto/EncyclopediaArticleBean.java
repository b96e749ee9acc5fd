/*
 * Read-only holder of the appArticle list. With no setter, only code that writes the private field
 * directly can fill it; otherwise the getter returns null.
 */
package com.velvaria.entity.talnoto;

import java.util.List;

public class EncyclopediaArticleBean {

    private List<EncyclopediaArticleLabelBean> appArticle;

    public List<EncyclopediaArticleLabelBean> getAppArticle() {
        return appArticle;
    }
}
