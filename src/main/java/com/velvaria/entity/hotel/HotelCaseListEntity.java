package com.velvaria.entity.hotel;

import java.util.List;

public class HotelCaseListEntity {
    private List<HotelCaseListEntity.CasesBean> cases;
    private int total_count;

    public List<HotelCaseListEntity.CasesBean> getCases() {
        return cases;
    }

    public int getTotal_count() {
        return total_count;
    }

    public static class CasesBean {
    }
}
