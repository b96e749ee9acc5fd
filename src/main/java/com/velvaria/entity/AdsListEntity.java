package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class AdsListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Object> ads;

    public List<Object> getAds() {
        return ads;
    }
}
