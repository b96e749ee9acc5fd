/*
 * Holds one schedule entry: a PhotosBean plus a title, a date and an idle marker, all read-only
 * through getters. The date and the idle state stay raw text, so callers must parse or compare
 * them themselves.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.PhotosBean;

public class HotelScheduleEntity {
    private PhotosBean photo;
    private String title;
    private String schedule_date;
    private String is_idle;

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getSchedule_date() {
        return schedule_date;
    }

    public String getIs_idle() {
        return is_idle;
    }
}
