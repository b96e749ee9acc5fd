/*
 * Pairs a list of XitieSampleBean with vip_url and a text total_count that nothing here checks
 * against the list.
 */
package com.velvaria.entity.invitation;

import java.util.List;

public class XitieSampleListBean {
    private String vip_url;
    private String total_count;
    private List<XitieSampleBean> list;

    public String getVip_url() {
        return vip_url;
    }

    public String getTotal_count() {
        return total_count;
    }

    public List<XitieSampleBean> getList() {
        return list;
    }
}
