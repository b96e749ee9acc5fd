package com.velvaria.entity;

import java.util.List;

public class BusinnessHomeDetailComment {
    private List<CasedetailBean> casedetail;
    private int counts;

    public List<CasedetailBean> getCasedetail() {
        return casedetail;
    }

    public int getCounts() {
        return counts;
    }

    public static class CasedetailBean {
    }
}
