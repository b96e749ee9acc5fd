package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String total_count;
    private List<CasesBean> cases;

    public String getTotal_count() {
        return total_count;
    }

    public List<CasesBean> getCases() {
        return cases;
    }

    public static class CasesBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
