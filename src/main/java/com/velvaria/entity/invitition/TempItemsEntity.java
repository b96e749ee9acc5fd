package com.velvaria.entity.invitition;

import java.io.Serializable;

public class TempItemsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String total_count;
    private String sames;
    private String others;

    public String getTotal_count() {
        return total_count;
    }

    public String getSames() {
        return sames;
    }

    public String getOthers() {
        return others;
    }
}
