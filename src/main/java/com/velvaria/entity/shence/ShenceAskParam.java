/*
 * Serializable pair of qa id and title strings with plain accessors and no checks.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceAskParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String qaId;
    private String qaTitle;

    public String getQaId() {
        return qaId;
    }

    public void setQaId(String qaId) {
        this.qaId = qaId;
    }

    public String getQaTitle() {
        return qaTitle;
    }

    public void setQaTitle(String qaTitle) {
        this.qaTitle = qaTitle;
    }
}
