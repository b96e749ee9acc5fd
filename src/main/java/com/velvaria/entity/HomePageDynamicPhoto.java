package com.velvaria.entity;

import java.io.Serializable;

public class HomePageDynamicPhoto implements Serializable {
    private static final long serialVersionUID = 1L;
    private String image_path;
    private String big_img;

    public String getImage_path() {
        return image_path;
    }

    public String getBig_img() {
        return big_img;
    }
}
