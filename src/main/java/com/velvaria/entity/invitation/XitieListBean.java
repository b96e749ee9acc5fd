/*
 * Wraps a list of XitieBean entries, which reads null rather than empty when never assigned.
 */
package com.velvaria.entity.invitation;

import java.util.List;

public class XitieListBean {
    private List<XitieBean> list;

    public List<XitieBean> getList() {
        return list;
    }
}
