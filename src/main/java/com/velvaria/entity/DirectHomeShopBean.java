/*
 * Describes a shop for display: photo, city, address, and opening and closing times. The times are
 * kept as raw strings that nothing here parses or compares.
 */
package com.velvaria.entity;

public class DirectHomeShopBean {
    private PhotosBean photo;
    private CityEntity city;
    private String addr;
    private String business_open_time;
    private String business_close_time;

    public PhotosBean getPhoto() {
        return photo;
    }

    public CityEntity getCity() {
        return city;
    }

    public String getAddr() {
        return addr;
    }

    public String getBusiness_open_time() {
        return business_open_time;
    }

    public String getBusiness_close_time() {
        return business_close_time;
    }
}
