package com.velvaria.entity.hotel;

import java.util.List;

public class HotelCaseListEntity {
    private List<HotelCaseListEntity.CasesBean> cases;
    private String total_count;

    public List<HotelCaseListEntity.CasesBean> getCases() {
        return cases;
    }

    public String getTotal_count() {
        return total_count;
    }

    public static class CasesBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
