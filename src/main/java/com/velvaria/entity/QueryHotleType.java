package com.velvaria.entity;

import java.util.List;

public class QueryHotleType {
    private List<McenterCommentListEntity.McenterCommentEntity> list;
    private String title;
    private String id;

    public List<McenterCommentListEntity.McenterCommentEntity> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public static class ListBean {
    }
}
