package com.velvaria.entity;

import java.io.Serializable;

public class LiveShowSelectWorkEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cases;

    public String getCases() {
        return cases;
    }

    public static class CasesBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
