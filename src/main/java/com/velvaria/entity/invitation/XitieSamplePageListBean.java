/*
 * Holds only a pages list, using the same XitiePageBean type that XitieBean.getPages returns.
 */
package com.velvaria.entity.invitation;

import java.util.List;

public class XitieSamplePageListBean {
    private List<XitiePageBean> pages;

    public List<XitiePageBean> getPages() {
        return pages;
    }
}
