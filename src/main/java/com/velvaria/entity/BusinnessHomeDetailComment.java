package com.velvaria.entity;

public class BusinnessHomeDetailComment {
    private String casedetail;
    private String counts;

    public String getCasedetail() {
        return casedetail;
    }

    public String getCounts() {
        return counts;
    }

    public static class CasedetailBean {
    }
}
