/*
 * Serializable base case with one photo bean, a name and a desc. Other beans extend it to add an
 * id.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.PhotosBean;

public class HotelCaseEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private PhotosBean photo;
    private String name;
    private String desc;

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
