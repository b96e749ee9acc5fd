/*
 * Holds a coupon's price, rule, id and is_fetch strings. is_fetch alone has a setter, so it is the
 * single value callers can update in place.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class CouponsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String price;
    private String rule;
    private String is_fetch;
    private String id;

    public String getPrice() {
        return price;
    }

    public String getRule() {
        return rule;
    }

    public String getIs_fetch() {
        return is_fetch;
    }

    public void setIs_fetch(String is_fetch) {
        this.is_fetch = is_fetch;
    }

    public String getId() {
        return id;
    }
}
