package com.velvaria.entity.im;

public class CardJump {
    private CardShare share;
    private String type;
    private CardJump.ParamsBean params;

    public CardShare getShare() {
        return share;
    }

    public String getType() {
        return type;
    }

    public CardJump.ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private String coupon_mine;

        public String getCoupon_mine() {
            return coupon_mine;
        }
    }
}
