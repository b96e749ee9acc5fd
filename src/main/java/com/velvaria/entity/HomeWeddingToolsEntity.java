package com.velvaria.entity;

import java.io.Serializable;

public class HomeWeddingToolsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String advItems;

    public String getAdvItems() {
        return advItems;
    }

    public static class AdvItemsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
