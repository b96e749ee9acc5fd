/*
 * Serializable detail record for one hotel case. It combines the case's own info, the hotel's
 * info, share data and a list of other cases. Case_infoBean carries a list of photos, while
 * Other_casesBean reuses HotelCaseEntity's single photo, name and desc and adds an id. The getters
 * return stored references directly, so lists are shared with callers.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShareBean;

import java.io.Serializable;
import java.util.List;

public class HotelCaseDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<HotelCaseDetailEntity.Other_casesBean> other_cases;
    private HotelEntify hotel_info;
    private HotelCaseDetailEntity.Case_infoBean case_info;
    private ShareBean share;

    public List<HotelCaseDetailEntity.Other_casesBean> getOther_cases() {
        return other_cases;
    }

    public HotelEntify getHotel_info() {
        return hotel_info;
    }

    public HotelCaseDetailEntity.Case_infoBean getCase_info() {
        return case_info;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * Unlike HotelCaseEntity, this keeps a title and several photos rather than one.
     */
    public static class Case_infoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String title;
        private String desc;
        private List<PhotosBean> photos;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }
    }

    /** Another case of the same hotel: its id, with the name, photo and intro of a case. */
    public static class Other_casesBean extends HotelCaseEntity implements Serializable {
        /**
         * A subclass needs its own serialVersionUID to keep its serialized form stable.
         */
        private static final long serialVersionUID = 1L;
        private String id;

        public String getId() {
            return id;
        }
    }
}
