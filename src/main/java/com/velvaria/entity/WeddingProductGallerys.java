package com.velvaria.entity;

import java.io.Serializable;

public class WeddingProductGallerys implements Serializable {
    private static final long serialVersionUID = 1L;
    private String product_name;
    private String desc;
    private String photo;
    private String click_url;

    public String getProduct_name() {
        return product_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhoto() {
        return photo;
    }

    public String getClick_url() {
        return click_url;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
