package com.velvaria.entity.invitition;

import java.io.Serializable;

public class InstsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int tempType;
    private InstsBean.Inst_itemsBean inst_items;

    public int getTempType() {
        return tempType;
    }

    public InstsBean.Inst_itemsBean getInst_items() {
        return inst_items;
    }

    public static class Inst_itemsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
