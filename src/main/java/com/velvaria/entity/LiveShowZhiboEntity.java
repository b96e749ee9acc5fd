package com.velvaria.entity;

import java.io.Serializable;

public class LiveShowZhiboEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String details;
    private String total_count;
    private String products;
    private String topics;

    public String getDetails() {
        return details;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getProducts() {
        return products;
    }

    public String getTopics() {
        return topics;
    }
}
