package com.velvaria.entity;

import java.io.Serializable;

public class ShopCaseDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String case_info;
    private String shop_info;
    private String photos;
    private String share;
    private String recom_cases;

    public String getCase_info() {
        return case_info;
    }

    public String getShop_info() {
        return shop_info;
    }

    public String getPhotos() {
        return photos;
    }

    public String getShare() {
        return share;
    }

    public String getRecom_cases() {
        return recom_cases;
    }
}
