package com.velvaria.entity;

import java.io.Serializable;

public class BussinessListDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String shop_id;
    private PhotosBean photo;
    private String shop_name;
    private String is_hui;
    private String is_discount;
    private String view_num;
    private String distance;
    private String set_num;
    private String cate_num;
    private String price;
    private String tag;
    private String shopGift;
    private String shopYouhui;
    private String shopMian;
    private String areaName;
    private String grade;
    private String is_zy;
    private String direct_shop;

    public String getShop_id() {
        return shop_id;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getIs_hui() {
        return is_hui;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public String getView_num() {
        return view_num;
    }

    public String getDistance() {
        return distance;
    }

    public String getSet_num() {
        return set_num;
    }

    public String getCate_num() {
        return cate_num;
    }

    public String getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public String getShopGift() {
        return shopGift;
    }

    public String getShopYouhui() {
        return shopYouhui;
    }

    public String getShopMian() {
        return shopMian;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getGrade() {
        return grade;
    }

    public String getIs_zy() {
        return is_zy;
    }

    public String getDirect_shop() {
        return direct_shop;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
