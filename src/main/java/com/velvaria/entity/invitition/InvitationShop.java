package com.velvaria.entity.invitition;

import java.io.Serializable;

public class InvitationShop implements Serializable {
    private static final long serialVersionUID = 1L;
    private String shopLogo;
    private String shopName;

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }
}
