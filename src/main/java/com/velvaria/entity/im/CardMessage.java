package com.velvaria.entity.im;

import java.io.Serializable;

public class CardMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String jump;
    private String type;
    private String content;

    public String getJump() {
        return jump;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
