package com.velvaria.entity;

import java.io.Serializable;

public class ShopCaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String total_count;
    private String cases;

    public String getTotal_count() {
        return total_count;
    }

    public String getCases() {
        return cases;
    }

    public static class CasesBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
