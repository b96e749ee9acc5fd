/*
 * Groups a gift page: the GiftTotalBean summary, the gift rows, a text total_count and the related
 * XitieBean. Nothing here ties the summary to the rows, so the totals are only as given.
 */
package com.velvaria.entity.invitation;

import java.util.List;

public class MyGiftBean {
    private MyGiftBean.GiftTotalBean giftTotal;
    private List<BlessAttendGiftBaseBean> giftList;
    private String total_count;
    private XitieBean xitie;

    public MyGiftBean.GiftTotalBean getGiftTotal() {
        return giftTotal;
    }

    public List<BlessAttendGiftBaseBean> getGiftList() {
        return giftList;
    }

    public String getTotal_count() {
        return total_count;
    }

    public XitieBean getXitie() {
        return xitie;
    }

    /**
     * Summary pair of quantity and price, both strings that need a parse before any arithmetic.
     */
    public static class GiftTotalBean {
        private String quantity;
        private String price;

        public String getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }
    }
}
