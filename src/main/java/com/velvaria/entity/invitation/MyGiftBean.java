package com.velvaria.entity.invitation;

public class MyGiftBean {
    private String giftTotal;
    private String giftList;
    private String total_count;

    public String getGiftTotal() {
        return giftTotal;
    }

    public String getGiftList() {
        return giftList;
    }

    public String getTotal_count() {
        return total_count;
    }
}
