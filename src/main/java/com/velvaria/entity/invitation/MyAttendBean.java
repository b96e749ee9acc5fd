/*
 * Pairs a list of BlessAttendGiftBaseBean rows with total_count, which is kept as text and not
 * derived from the list's size.
 */
package com.velvaria.entity.invitation;

import java.util.List;

public class MyAttendBean {
    private List<BlessAttendGiftBaseBean> list;
    private String total_count;

    public List<BlessAttendGiftBaseBean> getList() {
        return list;
    }

    public String getTotal_count() {
        return total_count;
    }
}
