package com.velvaria.entity.invitation;

import com.velvaria.entity.McenterCommentListEntity;

import java.util.List;

public class MyAttendBean {
    private List<McenterCommentListEntity.McenterCommentEntity> list;
    private String total_count;

    public List<McenterCommentListEntity.McenterCommentEntity> getList() {
        return list;
    }

    public String getTotal_count() {
        return total_count;
    }
}
