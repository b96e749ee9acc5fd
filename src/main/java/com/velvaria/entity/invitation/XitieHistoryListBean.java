package com.velvaria.entity.invitation;

import java.util.List;

public class XitieHistoryListBean {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
