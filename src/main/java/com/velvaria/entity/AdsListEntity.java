package com.velvaria.entity;

import java.io.Serializable;

public class AdsListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private AdsListEntity.AdsBean ads;

    public AdsListEntity.AdsBean getAds() {
        return ads;
    }

    public static class AdsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
