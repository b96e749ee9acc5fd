package com.velvaria.entity.im;

import com.velvaria.entity.ShareBean;

public class CardJump {
    private ShareBean share;
    private String type;
    private CardJump.ParamsBean params;

    public ShareBean getShare() {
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
