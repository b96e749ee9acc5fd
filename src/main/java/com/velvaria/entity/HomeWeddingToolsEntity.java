package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class HomeWeddingToolsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<AdvItemsBean> advItems;

    public List<AdvItemsBean> getAdvItems() {
        return advItems;
    }

    public static class AdvItemsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
