/*
 * Holds a list of hot-search tags whose nested TagsBean carries only a name; it is a different
 * type from DirectTagsBean.TagsBean and TagsEntity.TagsBean.
 */
package com.velvaria.entity;

import java.util.List;

public class DirectGeallryMapHotSearch {
    private List<DirectGeallryMapHotSearch.TagsBean> tags;

    public List<DirectGeallryMapHotSearch.TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
