/*
 * Carries two strings, kf_url and book_url, through getters only. The class itself never assigns
 * them.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class PilotInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String kf_url;
    private String book_url;

    public String getKf_url() {
        return kf_url;
    }

    public String getBook_url() {
        return book_url;
    }
}
