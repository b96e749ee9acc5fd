/*
 * Holds a card's jump target: a type string, share text in CardShare and extra parameters in
 * ParamsBean. CardMessage reaches this class through getJump, and each nested part may be null.
 */
package com.velvaria.entity.im;

import java.io.Serializable;

public class CardJump implements Serializable {
    private static final long serialVersionUID = 1L;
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

    /**
     * Parameter bag with one string, coupon_mine, which stays null when absent.
     */
    public static class ParamsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String coupon_mine;

        public String getCoupon_mine() {
            return coupon_mine;
        }
    }
}
