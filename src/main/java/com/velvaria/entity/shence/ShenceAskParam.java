package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceAskParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String qaId;
    private String qaTitle;

    public void setQaId(String qaId) {
        this.qaId = qaId;
    }

    public void setQaTitle(String qaTitle) {
        this.qaTitle = qaTitle;
    }
}
