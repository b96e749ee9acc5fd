package com.velvaria.entity;

import java.io.Serializable;

public class WeddingProductFunction implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cat_id;
    private String cat_name;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }
}
