package com.velvaria.entity;

import java.io.Serializable;

public class JumpBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private ShareBean share;
    private String type;
    private String params;

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public String getType() {
        return type;
    }

    public String getParams() {
        return params;
    }
}
