package com.velvaria.entity;

import java.io.Serializable;

public class StraightWeddingWenDa implements Serializable {
    private static final long serialVersionUID = 1L;
    private String face;
    private String nick_name;
    private String dateline;
    private String content;
    private StraightWeddingWenDa qutoe;

    public String getFace() {
        return face;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getDateline() {
        return dateline;
    }

    public String getContent() {
        return content;
    }

    public StraightWeddingWenDa getQutoe() {
        return qutoe;
    }
}
