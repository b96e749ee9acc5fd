package com.velvaria.entity;

import java.util.List;

/**
 * One sku group of a direct-sale product (the semi-custom theme): its name, price, description and
 * pictures.
 */
public class DirectProductSkuDetailsEntity {
    private String id;
    private String name;
    private String sale_price;
    private String content;
    private List<PhotosBean> photos;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getContent() {
        return content;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }
}
