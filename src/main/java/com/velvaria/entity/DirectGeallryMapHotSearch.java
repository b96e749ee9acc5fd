package com.velvaria.entity;

import java.util.List;

public class DirectGeallryMapHotSearch {
    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {
    }
}
