/*
 * Serializable record holding only a page name, which is set by the constructor or the setter and
 * left null by the no-argument constructor.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceHomePage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String pageName;

    public ShenceHomePage() {
    }

    public ShenceHomePage(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
