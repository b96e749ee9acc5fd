package com.velvaria.entity.hotel;

public class HotelHomeNewEntity {
    private HotelHomeNewEntity.HotelBean hotel;
    private String hotel_cases;
    private String cases;
    private String questions;
    private String hotel_recommend;
    private String total_count;

    public HotelHomeNewEntity.HotelBean getHotel() {
        return hotel;
    }

    public String getHotel_cases() {
        return hotel_cases;
    }

    public String getCases() {
        return cases;
    }

    public String getQuestions() {
        return questions;
    }

    public String getHotel_recommend() {
        return hotel_recommend;
    }

    public String getTotal_count() {
        return total_count;
    }

    public static class HotelBean {
        private String hotel_info;
        private String details;

        public String getHotel_info() {
            return hotel_info;
        }

        public String getDetails() {
            return details;
        }
    }
}
