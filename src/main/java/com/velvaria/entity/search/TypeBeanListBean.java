package com.velvaria.entity.search;

import java.io.Serializable;

public class TypeBeanListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String list;

    public String getList() {
        return list;
    }
}
