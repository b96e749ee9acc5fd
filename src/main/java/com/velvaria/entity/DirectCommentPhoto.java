package com.velvaria.entity;

import java.io.Serializable;

public class DirectCommentPhoto implements Serializable {
    private static final long serialVersionUID = 1L;
    private String big_img;
    private String small_img;

    public String getBig_img() {
        return big_img;
    }

    public String getSmall_img() {
        return small_img;
    }
}
