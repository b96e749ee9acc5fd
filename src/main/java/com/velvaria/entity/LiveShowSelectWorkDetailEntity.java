package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowSelectWorkDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private LiveShowSelectWorkDetailEntity.DetailBean detail;
    private List<CasedetailBean> casedetail;

    public LiveShowSelectWorkDetailEntity.DetailBean getDetail() {
        return detail;
    }

    public List<CasedetailBean> getCasedetail() {
        return casedetail;
    }

    public static class DetailBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public static class RetShopLikesBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }

    public static class CasedetailBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
