package com.velvaria.entity.invitation;

public class XitieListBean {
    private String list;

    public String getList() {
        return list;
    }
}
