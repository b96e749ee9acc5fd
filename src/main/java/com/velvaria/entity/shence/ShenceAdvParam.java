/*
 * Serializable set of three ad strings (title, id and URL) with plain getters and setters. Nothing
 * is checked, so null or empty values are kept as given.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceAdvParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String adv_title;
    private String adv_id;
    private String adv_url;

    public String getAdv_title() {
        return adv_title;
    }

    public void setAdv_title(String adv_title) {
        this.adv_title = adv_title;
    }

    public String getAdv_id() {
        return adv_id;
    }

    public void setAdv_id(String adv_id) {
        this.adv_id = adv_id;
    }

    public String getAdv_url() {
        return adv_url;
    }

    public void setAdv_url(String adv_url) {
        this.adv_url = adv_url;
    }
}
