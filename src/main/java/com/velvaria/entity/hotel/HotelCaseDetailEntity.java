package com.velvaria.entity.hotel;

import java.io.Serializable;
import java.util.List;

public class HotelCaseDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String other_cases;
    private HotelCaseDetailEntity.Hotel_infoBean hotel_info;
    private HotelCaseDetailEntity.Case_infoBean case_info;
    private String share;

    public String getOther_cases() {
        return other_cases;
    }

    public HotelCaseDetailEntity.Hotel_infoBean getHotel_info() {
        return hotel_info;
    }

    public HotelCaseDetailEntity.Case_infoBean getCase_info() {
        return case_info;
    }

    public String getShare() {
        return share;
    }

    public static class Hotel_infoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class Case_infoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String title;
        private String desc;
        private List<Object> photos;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<Object> getPhotos() {
            return photos;
        }
    }
}
