package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowZhiboEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<LiveShowDetailsBean> details;
    private int total_count;
    private List<ProductsBean> products;
    private List<TopicsBean> topics;

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    public int getTotal_count() {
        return total_count;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public static class TopicsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class ProductsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
