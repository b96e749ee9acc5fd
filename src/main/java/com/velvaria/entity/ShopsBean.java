/*
 * Holds a shop's name, icon, shop_id and nickname as read-only strings, with a fixed
 * serialVersionUID that keeps the serialized form stable while the fields are unchanged.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class ShopsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String icon;
    private String shop_id;
    private String nickname;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getNickname() {
        return nickname;
    }
}
