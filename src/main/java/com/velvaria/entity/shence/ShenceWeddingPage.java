package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceWeddingPage implements Serializable {
    private static final long serialVersionUID = 1L;
    private ShenceOwnerParam ownerParam;
    private ShenceAdvParam advParam;
    private ShenceBookParam bookParam;
    private String detailTitle;
    private ShenceArticleParam articleParam;
    private String pageName;

    public ShenceWeddingPage() {
    }

    public ShenceWeddingPage(String pageName) {
        this.pageName = pageName;
    }

    public void setOwnerParam(ShenceOwnerParam ownerParam) {
        this.ownerParam = ownerParam;
    }

    public void setAdvParam(ShenceAdvParam advParam) {
        this.advParam = advParam;
    }

    public void setBookParam(ShenceBookParam bookParam) {
        this.bookParam = bookParam;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public void setArticleParam(ShenceArticleParam articleParam) {
        this.articleParam = articleParam;
    }
}
