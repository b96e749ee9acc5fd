/*
 * Hotel home data: a hotel value, two separate lists of case beans, a question list and
 * recommended hotels. The count is an int, which reads 0 when absent.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.LiveShowDetailsBean;

import java.util.List;

public class HotelHomeNewEntity {
    private HtBaseVo hotel;
    /**
     * hotel_cases and cases share one element type but are separate lists, each read from its own
     * field.
     */
    private List<DirectCaseListEntity.CasesBean> hotel_cases;
    private List<DirectCaseListEntity.CasesBean> cases;
    private List<LiveShowDetailsBean> questions;
    private List<HotelHomeListEntity> hotel_recommend;
    private int total_count;

    public HtBaseVo getHotel() {
        return hotel;
    }

    public List<DirectCaseListEntity.CasesBean> getHotel_cases() {
        return hotel_cases;
    }

    public List<DirectCaseListEntity.CasesBean> getCases() {
        return cases;
    }

    public List<LiveShowDetailsBean> getQuestions() {
        return questions;
    }

    public List<HotelHomeListEntity> getHotel_recommend() {
        return hotel_recommend;
    }

    public int getTotal_count() {
        return total_count;
    }
}
