/*
 * Same shape as MyAttendBean, but the rows sit under wishList; total_count is text and independent
 * of the list's size.
 */
package com.velvaria.entity.invitation;

import java.util.List;

public class MyBlessBean {
    private List<BlessAttendGiftBaseBean> wishList;
    private String total_count;

    public List<BlessAttendGiftBaseBean> getWishList() {
        return wishList;
    }

    public String getTotal_count() {
        return total_count;
    }
}
