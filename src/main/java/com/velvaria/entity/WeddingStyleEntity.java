package com.velvaria.entity;

public class WeddingStyleEntity {
    private WeddingStyleEntity.StyleListBean styleList;

    public WeddingStyleEntity.StyleListBean getStyleList() {
        return styleList;
    }

    public static class StyleListBean {
    }
}
