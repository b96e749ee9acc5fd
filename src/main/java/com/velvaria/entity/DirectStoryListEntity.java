/*
 * Holds a page of DirectHomeEntity.StoryBean stories, a join link, and a string total count that
 * nothing here ties to the list size.
 */
package com.velvaria.entity;

import java.util.List;

public class DirectStoryListEntity {
    private String joinUrl;
    private String total_count;
    private List<DirectHomeEntity.StoryBean> list;

    public String getJoinUrl() {
        return joinUrl;
    }

    public String getTotal_count() {
        return total_count;
    }

    public List<DirectHomeEntity.StoryBean> getList() {
        return list;
    }
}
