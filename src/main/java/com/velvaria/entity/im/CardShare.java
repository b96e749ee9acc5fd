/*
 * Holds the photo, title and content strings that a card offers for sharing; CardJump links to it,
 * and each string reads null until assigned.
 */
package com.velvaria.entity.im;

import java.io.Serializable;

public class CardShare implements Serializable {
    private static final long serialVersionUID = 1L;
    private String share_photo;
    private String share_title;
    private String share_content;

    public String getShare_photo() {
        return share_photo;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }
}
