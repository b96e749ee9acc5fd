package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowSelectWorkEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<CasesBean> cases;

    public List<CasesBean> getCases() {
        return cases;
    }

    public static class CasesBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
