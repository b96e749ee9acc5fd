package com.velvaria.entity.invitition;

import java.io.Serializable;

public class InstsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int tempType;
    private String inst_items;

    public int getTempType() {
        return tempType;
    }

    public String getInst_items() {
        return inst_items;
    }
}
