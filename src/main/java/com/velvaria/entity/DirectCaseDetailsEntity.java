package com.velvaria.entity;

public class DirectCaseDetailsEntity {
    private String share;
    private String is_favorite;
    private String case_info;
    private String photos;
    private String shop_info;
    private String pilot_info;
    private String comment;
    private String product;
    private String coupons;
    private String zixunAdv;
    private String arrivalAdv;
    private String kepianAdv;

    public String getShare() {
        return share;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public String getCase_info() {
        return case_info;
    }

    public String getPhotos() {
        return photos;
    }

    public String getShop_info() {
        return shop_info;
    }

    public String getPilot_info() {
        return pilot_info;
    }

    public String getComment() {
        return comment;
    }

    public String getProduct() {
        return product;
    }

    public String getCoupons() {
        return coupons;
    }

    public String getZixunAdv() {
        return zixunAdv;
    }

    public String getArrivalAdv() {
        return arrivalAdv;
    }

    public String getKepianAdv() {
        return kepianAdv;
    }
}
