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

    /** One case of the list: its id, with the name, photo and intro of a case. */
    public static class CasesBean extends HotelCaseEntity {
        private String id;

        public String getId() {
            return id;
        }
    }
}
