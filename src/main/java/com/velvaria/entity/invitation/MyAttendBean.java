package com.velvaria.entity.invitation;

import com.velvaria.entity.McenterCommentListEntity;

import java.util.List;

public class MyAttendBean {
    private List<McenterCommentListEntity.McenterCommentEntity> list;
    private int total_count;

    public List<McenterCommentListEntity.McenterCommentEntity> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public static class ListBean {
    }
}
