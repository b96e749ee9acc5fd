package com.velvaria.entity.personal;

import java.util.List;

/** One page of the red packet (balance withdrawal) records. */
public class RedPackageListBean {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
