/*
 * Top of a card: type and content strings plus a CardJump; each hop further down, to CardShare or
 * ParamsBean, may return null.
 */
package com.velvaria.entity.im;

import java.io.Serializable;

public class CardMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private CardJump jump;
    private String type;
    private String content;

    public CardJump getJump() {
        return jump;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
