/*
 * Serializable container for one page's data: a page name, a detail title, and optional owner,
 * adv, book and article parameter objects. Each is set on its own and stays null until set.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceWeddingPage implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Serializing a page works only if each non-null nested object is itself Serializable;
     * otherwise writeObject throws NotSerializableException.
     */
    private ShenceOwnerParam ownerParam;
    private ShenceAdvParam advParam;
    private ShenceBookParam bookParam;
    private String detailTitle;
    private ShenceArticleParam articleParam;
    private String pageName;

    /**
     * Leaves every field null.
     */
    public ShenceWeddingPage() {
    }

    /**
     * Sets only pageName; the parameter objects and detailTitle stay null.
     */
    public ShenceWeddingPage(String pageName) {
        this.pageName = pageName;
    }

    public ShenceOwnerParam getOwnerParam() {
        return ownerParam;
    }

    public void setOwnerParam(ShenceOwnerParam ownerParam) {
        this.ownerParam = ownerParam;
    }

    public ShenceAdvParam getAdvParam() {
        return advParam;
    }

    public void setAdvParam(ShenceAdvParam advParam) {
        this.advParam = advParam;
    }

    public ShenceBookParam getBookParam() {
        return bookParam;
    }

    public void setBookParam(ShenceBookParam bookParam) {
        this.bookParam = bookParam;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public ShenceArticleParam getArticleParam() {
        return articleParam;
    }

    public void setArticleParam(ShenceArticleParam articleParam) {
        this.articleParam = articleParam;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
