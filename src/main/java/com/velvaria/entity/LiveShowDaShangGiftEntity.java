/*
 * Serializable list of GiftDefsBean entries, each with price, id, name and photo strings, plus a
 * gold_num string at the top level.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowDaShangGiftEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A String, not a number; compare it with a gift price only after parsing both, since string
     * order ranks "9" above "10".
     */
    private String gold_num;
    private List<LiveShowDaShangGiftEntity.GiftDefsBean> gift_defs;

    public String getGold_num() {
        return gold_num;
    }

    public List<LiveShowDaShangGiftEntity.GiftDefsBean> getGift_defs() {
        return gift_defs;
    }

    public static class GiftDefsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String price;
        private String id;
        private String name;
        private String photo;

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
