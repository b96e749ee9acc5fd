/*
 * Serializable pair of huati id and title strings with plain accessors and no validation.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceHuatiParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String huatiId;
    private String huatiTitle;

    public String getHuatiId() {
        return huatiId;
    }

    public void setHuatiId(String huatiId) {
        this.huatiId = huatiId;
    }

    public String getHuatiTitle() {
        return huatiTitle;
    }

    public void setHuatiTitle(String huatiTitle) {
        this.huatiTitle = huatiTitle;
    }
}
