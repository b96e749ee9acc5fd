package com.velvaria.entity;

import java.io.Serializable;

public class ProductsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean last;
    private String product_info;
    private String videos;

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getProduct_info() {
        return product_info;
    }

    public String getVideos() {
        return videos;
    }
}
