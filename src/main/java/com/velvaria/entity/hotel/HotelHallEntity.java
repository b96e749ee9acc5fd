/*
 * Serializable banquet hall record with a list of photos, one cover photo bean, a title and
 * several string measures. min_price is the only int field, so it reads 0 when absent, while
 * min_count and max_count stay strings. Callers must parse those strings before comparing counts.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.PhotosBean;

import java.io.Serializable;
import java.util.List;

public class HotelHallEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Kept apart from the single photo field, so a hall can carry both a gallery and one main
     * image.
     */
    private List<PhotosBean> photos;
    private PhotosBean photo;
    private String title;
    private String hall_gao;
    private String hall_mj;
    private String min_count;
    private int min_price;
    private String hall_zz;
    private String max_count;
    private String hall_lc;

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getHall_gao() {
        return hall_gao;
    }

    public String getHall_mj() {
        return hall_mj;
    }

    public String getMin_count() {
        return min_count;
    }

    public int getMin_price() {
        return min_price;
    }

    public String getHall_zz() {
        return hall_zz;
    }

    public String getMax_count() {
        return max_count;
    }

    public String getHall_lc() {
        return hall_lc;
    }
}
