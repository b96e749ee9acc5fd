/*
 * Splits tracks into the myself and system lists of XitieMusicBean; total_count is separate text,
 * not computed from either list's size.
 */
package com.velvaria.entity.invitation;

import java.util.List;

public class XitieMusicListBean {
    private String total_count;
    private List<XitieMusicBean> myself;
    private List<XitieMusicBean> system;

    public String getTotal_count() {
        return total_count;
    }

    public List<XitieMusicBean> getMyself() {
        return myself;
    }

    public List<XitieMusicBean> getSystem() {
        return system;
    }
}
